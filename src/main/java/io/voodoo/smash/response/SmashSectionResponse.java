package io.voodoo.smash.response;

import com.squareup.moshi.Json;
import io.voodoo.smash.model.SmashSection;
import io.voodoo.smash.model.User;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SmashSectionResponse extends BaseResponse {

    @Json(name = "threads")
    private final List<LightThreadResponse> threads;

    @Json(name = "players")
    private final List<SmashUserResponse> players;

    @Json(name = "title")
    private final String title;

    @Json(name = "type")
    private final String type;

    public SmashSectionResponse(final List<LightThreadResponse> threads, final List<SmashUserResponse> players, final String title, final String type) {
        this.threads = threads;
        this.players = players;
        this.title = title;
        this.type = type;
    }

    public final SmashSection toDomain() {
        final SmashSection.SectionType valueOf = (this.type != null) ? SmashSection.SectionType.valueOf(this.type) : null;
        Collection collection = null;
        if (this.threads != null) {
            // Threads are gathered here first, then copied into a new ArrayList below, so
            // SmashSection receives an ArrayList with the same elements in the same order.
            collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.threads, 10));
            for (final LightThreadResponse it : this.threads) {
                collection.add(it.toLightThread());
            }
        }
        ArrayList list2 = null;
        if (collection != null) {
            list2 = new ArrayList(collection);
        }
        ArrayList<User> list3 = null;
        if (this.players != null) {
            list3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.players, 10));
            for (final SmashUserResponse it : this.players) {
                list3.add(it.toDomain());
            }
        }
        // Threads, players and the section type are passed in that order.
        return new SmashSection(list2, list3, valueOf);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof SmashSectionResponse) {
            final SmashSectionResponse smashSectionResponse = (SmashSectionResponse)o;
            if (Intrinsics.areEqual(this.threads, smashSectionResponse.threads) && Intrinsics.areEqual(this.players, smashSectionResponse.players) && Intrinsics.areEqual(this.title, smashSectionResponse.title) && Intrinsics.areEqual(this.type, smashSectionResponse.type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        final List<LightThreadResponse> threads = this.threads;
        int hashCode = 0;
        int hashCode2;
        if (threads != null) {
            hashCode2 = threads.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        // Hashes threads, players, title and type with the 31-multiplier scheme; list hashes
        // depend on element order.
        final int n = hashCode2 * 31;
        final List<SmashUserResponse> players = this.players;
        int hashCode3;
        if (players != null) {
            hashCode3 = players.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final int n2 = (n + hashCode3) * 31;
        final String title = this.title;
        int hashCode4;
        if (title != null) {
            hashCode4 = title.hashCode();
        }
        else {
            hashCode4 = 0;
        }
        final int n3 = (n2 + hashCode4) * 31;
        final String type = this.type;
        if (type != null) {
            hashCode = type.hashCode();
        }
        return n3 + hashCode;
    }

    @Override
    public String toString() {
        return "SmashSectionResponse(threads=" + this.threads + ", players=" + this.players + ", title=" + this.title + ", type=" + this.type + ")";
    }
}
