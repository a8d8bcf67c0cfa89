package io.voodoo.smash.response;

import com.squareup.moshi.Json;
import io.voodoo.smash.model.SmashRound;
import io.voodoo.smash.model.SmashScore;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SmashRoundResponse extends BaseResponse {

    @Json(name = "id")
    private final String id;

    /**
     * Boxed Integer, so a missing round number is kept as null rather than 0.
     */
    @Json(name = "round_number")
    private final Integer roundNumber;

    @Json(name = "scores")
    private final List<SmashScoreResponse> scores;

    @Json(name = "status")
    private final String status;

    @Json(name = "created_at")
    private final String createdAt;

    @Json(name = "updated_at")
    private final String updatedAt;

    public SmashRoundResponse(final String id, final Integer roundNumber, final List<SmashScoreResponse> scores, final String status, final String createdAt, final String updatedAt) {
        this.id = id;
        this.roundNumber = roundNumber;
        this.scores = scores;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * The resulting score list is null when scores is null, and an empty list when scores is
     * empty.
     */
    public final SmashRound toDomain() {
        final String id = this.id;
        final Integer roundNumber = this.roundNumber;
        ArrayList<SmashScore> arrayList = null;
        if (this.scores != null) {
            // collectionSizeOrDefault returns the list's own size here because scores is a
            // Collection, so the ArrayList is presized exactly; the default of 10 would apply only
            // to a non-collection Iterable.
            arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.scores, 10));
            for (final SmashScoreResponse it : this.scores) {
                // Each element is dereferenced, so a null entry inside scores throws
                // NullPointerException at this point.
                arrayList.add(it.toDomain());
            }
        }
        // Status and the timestamps stay raw strings; nothing is parsed here.
        return new SmashRound(id, roundNumber, arrayList, this.status, this.createdAt, this.updatedAt);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof SmashRoundResponse) {
            final SmashRoundResponse smashRoundResponse = (SmashRoundResponse)o;
            if (Intrinsics.areEqual(this.id, smashRoundResponse.id) && Intrinsics.areEqual(this.roundNumber, smashRoundResponse.roundNumber) && Intrinsics.areEqual(this.scores, smashRoundResponse.scores) && Intrinsics.areEqual(this.status, smashRoundResponse.status) && Intrinsics.areEqual(this.createdAt, smashRoundResponse.createdAt) && Intrinsics.areEqual(this.updatedAt, smashRoundResponse.updatedAt)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        final String id = this.id;
        int hashCode = 0;
        int hashCode2;
        if (id != null) {
            hashCode2 = id.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        // Uses the same 31-multiplier scheme as the other responses, over the fields in
        // declaration order: id, roundNumber, scores, status, createdAt, updatedAt.
        final int n = hashCode2 * 31;
        final Integer roundNumber = this.roundNumber;
        int hashCode3;
        if (roundNumber != null) {
            hashCode3 = roundNumber.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final int n2 = (n + hashCode3) * 31;
        final List<SmashScoreResponse> scores = this.scores;
        int hashCode4;
        if (scores != null) {
            hashCode4 = scores.hashCode();
        }
        else {
            hashCode4 = 0;
        }
        final int n3 = (n2 + hashCode4) * 31;
        final String status = this.status;
        int hashCode5;
        if (status != null) {
            hashCode5 = status.hashCode();
        }
        else {
            hashCode5 = 0;
        }
        final int n4 = (n3 + hashCode5) * 31;
        final String createdAt = this.createdAt;
        int hashCode6;
        if (createdAt != null) {
            hashCode6 = createdAt.hashCode();
        }
        else {
            hashCode6 = 0;
        }
        final int n5 = (n4 + hashCode6) * 31;
        final String updatedAt = this.updatedAt;
        if (updatedAt != null) {
            hashCode = updatedAt.hashCode();
        }
        return n5 + hashCode;
    }

    @Override
    public String toString() {
        return "SmashRoundResponse(id=" + this.id + ", roundNumber=" + this.roundNumber + ", scores=" + this.scores + ", status=" + this.status + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
    }
}
