package io.voodoo.smash.response;

import com.squareup.moshi.Json;
import io.voodoo.smash.model.SmashBattle;
import io.voodoo.smash.model.SmashMessage;
import io.voodoo.smash.model.SmashThreadDetail;
import io.voodoo.smash.model.User;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SmashThreadResponse extends BaseResponse {

    @Json(name = "id")
    private final String id;

    @Json(name = "messages")
    private final List<SmashMessageResponse> messages;

    @Json(name = "players")
    private final List<SmashUserResponse> players;

    @Json(name = "current_battle")
    private final BattleResponse currentBattle;

    @Json(name = "updated_at")
    private final String updatedAt;

    @Json(name = "pagination")
    private final SmashPaginationResponse pagination;

    public SmashThreadResponse(final String id, final List<SmashMessageResponse> messages, final List<SmashUserResponse> players, final BattleResponse currentBattle, final String updatedAt, final SmashPaginationResponse pagination) {
        this.id = id;
        this.messages = messages;
        this.players = players;
        this.currentBattle = currentBattle;
        this.updatedAt = updatedAt;
        this.pagination = pagination;
    }

    public final SmashThreadDetail toDomain() {
        final String id = this.id;
        // Stays null when messages is null, so SmashThreadDetail can tell an absent list from an
        // empty one.
        ArrayList<SmashMessage> list = null;
        if (this.messages != null) {
            // Messages are converted into a presized list first, then copied into a new ArrayList
            // with the same elements in the same order.
            final Collection<SmashMessage> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.messages, 10));
            for (final SmashMessageResponse it : this.messages) {
                // Each message converts on its own: an unknown message type gives a message with a
                // null type rather than failing the whole thread.
                collection.add(it.toDomain());
            }
            list = new ArrayList<>(collection);
        }
        // Players convert the same way, presized to the source list's size, and stay null when
        // players is null.
        ArrayList<User> list2 = null;
        if (this.players != null) {
            list2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.players, 10));
            for (final SmashUserResponse it : this.players) {
                list2.add(it.toDomain());
            }
        }
        final BattleResponse currentBattle = this.currentBattle;
        // A missing current battle or pagination gives null in SmashThreadDetail.
        final SmashBattle smashBattle = (currentBattle != null) ? currentBattle.toBattle() : null;
        final String updatedAt = this.updatedAt;
        final SmashPaginationResponse pagination = this.pagination;
        // Argument order is id, messages, players, battle, updatedAt, pagination.
        return new SmashThreadDetail(id, list, list2, smashBattle, updatedAt, (pagination != null) ? pagination.toDomain() : null);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof SmashThreadResponse) {
            final SmashThreadResponse smashThreadResponse = (SmashThreadResponse)o;
            // Messages and players compare as lists, element by element in order, using each
            // response's equals.
            if (Intrinsics.areEqual(this.id, smashThreadResponse.id) && Intrinsics.areEqual(this.messages, smashThreadResponse.messages) && Intrinsics.areEqual(this.players, smashThreadResponse.players) && Intrinsics.areEqual(this.currentBattle, smashThreadResponse.currentBattle) && Intrinsics.areEqual(this.updatedAt, smashThreadResponse.updatedAt) && Intrinsics.areEqual(this.pagination, smashThreadResponse.pagination)) {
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
        // Fields hash in declaration order, and a list's hash is built from its elements, so
        // hashing a thread hashes every message and player in it.
        final int n = hashCode2 * 31;
        final List<SmashMessageResponse> messages = this.messages;
        int hashCode3;
        if (messages != null) {
            hashCode3 = messages.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final int n2 = (n + hashCode3) * 31;
        final List<SmashUserResponse> players = this.players;
        int hashCode4;
        if (players != null) {
            hashCode4 = players.hashCode();
        }
        else {
            hashCode4 = 0;
        }
        final int n3 = (n2 + hashCode4) * 31;
        final BattleResponse currentBattle = this.currentBattle;
        int hashCode5;
        if (currentBattle != null) {
            hashCode5 = currentBattle.hashCode();
        }
        else {
            hashCode5 = 0;
        }
        final int n4 = (n3 + hashCode5) * 31;
        final String updatedAt = this.updatedAt;
        int hashCode6;
        if (updatedAt != null) {
            hashCode6 = updatedAt.hashCode();
        }
        else {
            hashCode6 = 0;
        }
        final int n5 = (n4 + hashCode6) * 31;
        final SmashPaginationResponse pagination = this.pagination;
        if (pagination != null) {
            hashCode = pagination.hashCode();
        }
        return n5 + hashCode;
    }

    @Override
    public String toString() {
        // Printing a thread prints every nested message and player in full through their own
        // toString.
        return "SmashThreadResponse(id=" + this.id + ", messages=" + this.messages + ", players=" + this.players + ", currentBattle=" + this.currentBattle + ", updatedAt=" + this.updatedAt + ", pagination=" + this.pagination + ")";
    }
}
