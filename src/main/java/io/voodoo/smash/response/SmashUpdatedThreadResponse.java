package io.voodoo.smash.response;

import com.squareup.moshi.Json;
import io.voodoo.smash.model.SmashMessage;
import io.voodoo.smash.model.SmashUpdatedThread;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SmashUpdatedThreadResponse extends BaseResponse {

    @Json(name = "messages")
    private final List<SmashMessageResponse> messages;

    @Json(name = "pagination")
    private final SmashPaginationResponse pagination;

    public SmashUpdatedThreadResponse(final List<SmashMessageResponse> messages, final SmashPaginationResponse pagination) {
        this.messages = messages;
        this.pagination = pagination;
    }

    /**
     * Unlike SmashThreadResponse, the converted messages go straight into the presized list with
     * no second copy; a null messages field gives a null list, and an empty one gives an empty
     * list.
     */
    public final SmashUpdatedThread toDomain() {
        ArrayList<SmashMessage> list = null;
        if (this.messages != null) {
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.messages, 10));
            for (final SmashMessageResponse it : this.messages) {
                list.add(it.toDomain());
            }
        }
        final SmashPaginationResponse pagination = this.pagination;
        return new SmashUpdatedThread(list, (pagination != null) ? pagination.toDomain() : null);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof SmashUpdatedThreadResponse) {
            final SmashUpdatedThreadResponse smashUpdatedThreadResponse = (SmashUpdatedThreadResponse)o;
            if (Intrinsics.areEqual(this.messages, smashUpdatedThreadResponse.messages) && Intrinsics.areEqual(this.pagination, smashUpdatedThreadResponse.pagination)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        final List<SmashMessageResponse> messages = this.messages;
        int hashCode = 0;
        int hashCode2;
        if (messages != null) {
            hashCode2 = messages.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        // With both messages and pagination null, the hash is 0 * 31 + 0 = 0, the same as for any
        // other all-null instance.
        final int n = hashCode2 * 31;
        final SmashPaginationResponse pagination = this.pagination;
        if (pagination != null) {
            hashCode = pagination.hashCode();
        }
        return n + hashCode;
    }

    @Override
    public String toString() {
        return "SmashUpdatedThreadResponse(messages=" + this.messages + ", pagination=" + this.pagination + ")";
    }
}
