/*
 * Loads a round's score on demand. loadScore pushes a round id and number into roundRequests, and
 * switchMap turns each request into the repository's loadRound result, which getScores exposes
 * read-only. Only the latest request's result reaches observers.
 */
package io.voodoo.smash.round.score.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.SmashScore;
import io.voodoo.smash.domain.repository.RoundRepository;
import io.voodoo.smash.presentation.error.SnackbarKt;

public final class RoundScoreViewModel extends ViewModel {
    private final RoundRepository scoreRepository;
    private final MutableLiveData<RoundRequest> roundRequests;
    private final LiveData<Result<SmashScore>> scores;

    public RoundScoreViewModel(RoundRepository scoreRepository) {
        this.scoreRepository = scoreRepository;
        roundRequests = new MutableLiveData<>();
        // Every new request reloads the round from the repository
        LiveData<Result<SmashScore>> data = Transformations.switchMap(roundRequests,
                new Function<RoundRequest, LiveData<Result<SmashScore>>>() {
                    @Override
                    public LiveData<Result<SmashScore>> apply(RoundRequest request) {
                        // Runs only while scores has an active observer; a request set with no
                        // observer is loaded once one attaches.
                        return RoundScoreViewModel.this.scoreRepository.loadRound(request.getRoundId(),
                                request.getRoundNumber(), SnackbarKt.contextIO(RoundScoreViewModel.this));
                    }
                });
        scores = data;
    }

    public final void loadScore(String roundId, int roundNumber) {
        // setValue requires the main thread, so callers on other threads must switch first; every
        // call starts a new load, even for the same round.
        roundRequests.setValue(new RoundRequest(roundId, roundNumber));
    }

    public final LiveData<Result<SmashScore>> getScores() {
        return scores;
    }

    /**
     * Carries both arguments together so that a single LiveData value can trigger the load.
     */
    private static final class RoundRequest {
        private final String roundId;
        private final int roundNumber;

        public RoundRequest(String roundId, int roundNumber) {
            this.roundId = roundId;
            this.roundNumber = roundNumber;
        }

        public final String getRoundId() {
            return roundId;
        }

        public final int getRoundNumber() {
            return roundNumber;
        }
    }
}
