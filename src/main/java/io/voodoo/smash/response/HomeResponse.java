/*
 * Response with a list of section responses. toHome converts them one element at a time into
 * domain sections and wraps them in a SmashHome.
 */
package io.voodoo.smash.response;

import com.squareup.moshi.Json;
import io.voodoo.smash.model.SmashHome;
import io.voodoo.smash.model.SmashSection;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HomeResponse extends BaseResponse {
    @Json(name = "sections")
    private final List<SmashSectionResponse> sections;

    public HomeResponse(List<SmashSectionResponse> sections) {
        this.sections = sections;
    }

    /**
     * The output list keeps the server's section order and size. A null sections list yields a
     * SmashHome with null sections instead of an empty list.
     */
    public final SmashHome toHome() {
        List<SmashSection> sectionList;
        if (sections != null) {
            // The list is pre-sized to sections.size(): collectionSizeOrDefault returns a
            // collection's size and uses 10 only for other iterables.
            sectionList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sections, 10));
            for (SmashSectionResponse section : sections) {
                sectionList.add(section.toDomain());
            }
        } else {
            sectionList = null;
        }
        return new SmashHome(sectionList);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof HomeResponse) {
                HomeResponse other = (HomeResponse) o;
                if (Intrinsics.areEqual(sections, other.sections)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is just the list's hash, or 0 when the list is absent.
        return sections != null ? sections.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SmashHomeResponse(sections=" + sections + ")";
    }
}
