/*
 * Carries the next-page and previous-page cursors of a paged reply and converts them into a
 * SmashPagination with the same two values. The no-argument constructor goes through the mask
 * constructor, so both cursors start null.
 */
package io.voodoo.smash.response;

import com.squareup.moshi.Json;
import io.voodoo.smash.model.SmashPagination;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SmashPaginationResponse extends BaseResponse {

    @Json(name = "next_page")
    private final String nextPage;

    @Json(name = "previous_page")
    private final String previousPage;

    /**
     * Mask 3 has both low bits set: 3 & 1 = 1 and 3 & 2 = 2 are both non-zero, so nextPage and
     * previousPage both become null, and the null marker is not used.
     */
    public SmashPaginationResponse() {
        this(null, null, 3, null);
    }

    public SmashPaginationResponse(final String nextPage, final String previousPage) {
        this.nextPage = nextPage;
        this.previousPage = previousPage;
    }

    // Default-arguments constructor: each set bit in the mask replaces that argument with null.
    public SmashPaginationResponse(final String nextPage, final String previousPage, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : nextPage, (mask & 2) != 0 ? null : previousPage);
    }

    /**
     * Passes both strings straight through, so null cursors stay null.
     */
    public final SmashPagination toDomain() {
        return new SmashPagination(this.nextPage, this.previousPage);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof SmashPaginationResponse) {
            final SmashPaginationResponse smashPaginationResponse = (SmashPaginationResponse)o;
            if (Intrinsics.areEqual(this.nextPage, smashPaginationResponse.nextPage) && Intrinsics.areEqual(this.previousPage, smashPaginationResponse.previousPage)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        final String nextPage = this.nextPage;
        int hashCode = 0;
        int hashCode2;
        if (nextPage != null) {
            hashCode2 = nextPage.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        // With nextPage null and previousPage "a", this gives 0 * 31 + 97 = 97. Swapping the two
        // values gives 97 * 31 = 3007, so the order of the fields matters.
        final int n = hashCode2 * 31;
        final String previousPage = this.previousPage;
        if (previousPage != null) {
            hashCode = previousPage.hashCode();
        }
        return n + hashCode;
    }

    @Override
    public String toString() {
        return "SmashPaginationResponse(nextPage=" + this.nextPage + ", previousPage=" + this.previousPage + ")";
    }
}
