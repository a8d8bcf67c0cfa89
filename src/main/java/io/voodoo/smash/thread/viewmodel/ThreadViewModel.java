/*
 * Turns thread and message requests into repository results. Each load method posts a small
 * immutable request object into a MutableLiveData, and Transformations.switchMap swaps in the
 * repository LiveData for the newest request, which is exposed through getThreads and getMessages.
 * Thread loads, by thread id or by opponent id, share one input. Message loads, keyed by owner and
 * thread id, use a separate input, so the two streams update independently.
 */
package io.voodoo.smash.thread.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.SmashThreadDetail;
import io.voodoo.smash.model.SmashUpdatedThread;
import io.voodoo.smash.domain.repository.ThreadDetailRepository;
import io.voodoo.smash.presentation.error.SnackbarKt;

public final class ThreadViewModel extends ViewModel {
    private final ThreadDetailRepository threadRepository;
    private final MutableLiveData<ThreadQuery> queries;
    private final MutableLiveData<ThreadRequest> threadRequests;
    /**
     * switchMap runs the lookup only while this LiveData has an active observer, and each newer
     * request detaches the source of the previous one.
     */
    private final LiveData<Result<SmashThreadDetail>> threads;
    private final LiveData<Result<SmashUpdatedThread>> messages;

    public ThreadViewModel(ThreadDetailRepository threadRepository) {
        this.queries = new MutableLiveData<>();
        this.threadRequests = new MutableLiveData<>();
        this.threadRepository = threadRepository;

        // A request loads by thread id when present, otherwise by opponent id
        LiveData<Result<SmashThreadDetail>> threadsData = Transformations.switchMap(this.threadRequests, new Function<ThreadRequest, LiveData<Result<SmashThreadDetail>>>() {
            @Override
            public LiveData<Result<SmashThreadDetail>> apply(ThreadRequest input) {
                // The thread id wins when both ids are set; each public method sets only one of
                // the two.
                if (input.getThreadId() != null) {
                    return ThreadViewModel.this.threadRepository.loadThread(input.getThreadId(), SnackbarKt.contextIO(ThreadViewModel.this), input.getTag());
                } else if (input.getOpponentId() != null) {
                    return ThreadViewModel.this.threadRepository.refreshThread(input.getOpponentId(), SnackbarKt.contextIO(ThreadViewModel.this), input.getTag());
                } else {
                    // With neither id no new source is attached; for example, loadThread(null,
                    // tag) ends up here.
                    return null;
                }
            }
        });

        this.threads = threadsData;

        LiveData<Result<SmashUpdatedThread>> messagesData = Transformations.switchMap(this.queries, new Function<ThreadQuery, LiveData<Result<SmashUpdatedThread>>>() {
            @Override
            public LiveData<Result<SmashUpdatedThread>> apply(ThreadQuery query) {
                // Every new query calls the repository again, even when its values equal those of
                // the previous query.
                return ThreadViewModel.this.threadRepository.loadUpdatedThread(
                        query.getOwnerId(),
                        query.getThreadId(),
                        SnackbarKt.contextIO(ThreadViewModel.this),
                        query.getTag()
                );
            }
        });

        this.messages = messagesData;
    }

    public final void loadThread(String threadId, String tag) {
        // setValue must be called on the main thread, since MutableLiveData throws otherwise.
        this.threadRequests.setValue(new ThreadRequest(threadId, null, tag));
    }

    public final void loadMessages(String userId, String threadId, String tag) {
        this.queries.setValue(new ThreadQuery(userId, threadId, tag));
    }

    public final void loadOpponentThread(String opponentId, String tag) {
        this.threadRequests.setValue(new ThreadRequest(null, opponentId, tag));
    }

    public final LiveData<Result<SmashUpdatedThread>> getMessages() {
        return messages;
    }

    public final LiveData<Result<SmashThreadDetail>> getThreads() {
        return threads;
    }

    /**
     * Holds a thread id or an opponent id, plus a tag that is passed unchanged to the repository.
     */
    private static final class ThreadRequest {
        private final String threadId;
        private final String opponentId;
        private final String tag;

        public ThreadRequest(String threadId, String opponentId, String tag) {
            this.threadId = threadId;
            this.opponentId = opponentId;
            this.tag = tag;
        }

        public final String getThreadId() {
            return this.threadId;
        }

        public final String getOpponentId() {
            return this.opponentId;
        }

        public final String getTag() {
            return this.tag;
        }
    }

    private static final class ThreadQuery {
        private final String ownerId;
        private final String threadId;
        private final String tag;

        /**
         * Builds a query with every field null.
         */
        public ThreadQuery() {
            this(null, null, null);
        }

        public ThreadQuery(String ownerId, String threadId, String tag) {
            this.ownerId = ownerId;
            this.threadId = threadId;
            this.tag = tag;
        }

        public final String getThreadId() {
            return this.threadId;
        }

        public final String getOwnerId() {
            return this.ownerId;
        }

        public final String getTag() {
            return this.tag;
        }
    }
}
