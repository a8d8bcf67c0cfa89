/*
 * Immutable request payload pairing a round id with a score, which Moshi writes as round_id and
 * score. Score is a boxed Integer, so it can be absent (null) instead of defaulting to 0.
 */
package io.voodoo.smash.request;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class SmashScoreBody {
    @Json(name = "round_id")
    private final String roundId;
    @Json(name = "score")
    private final Integer score;

    public SmashScoreBody(String roundId, Integer score) {
        this.roundId = roundId;
        this.score = score;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SmashScoreBody) {
                SmashScoreBody other = (SmashScoreBody) o;
                if (Intrinsics.areEqual(roundId, other.roundId) && Intrinsics.areEqual(score, other.score)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is roundId hash * 31 + score hash. A null score adds 0, the same as a score of
        // 0, but equals still tells the two apart.
        int result = (roundId != null ? roundId.hashCode() : 0) * 31;
        return result + (score != null ? score.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SmashScoreBody(roundId=" + roundId + ", score=" + score + ")";
    }
}
