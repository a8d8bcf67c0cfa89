package io.voodoo.smash.data.resource2;

import i.w;

import io.voodoo.smash.request.SmashBattleBody;
import io.voodoo.smash.request.SmashLogOutBody;
import io.voodoo.smash.request.SmashPushTokenBody;
import io.voodoo.smash.request.SmashScoreBody;
import io.voodoo.smash.request.SmashUserBody;
import io.voodoo.smash.response.BaseResponse;
import io.voodoo.smash.response.BattleResponse;
import io.voodoo.smash.response.GameResponse;
import io.voodoo.smash.response.HomeResponse;
import io.voodoo.smash.response.LightThreadResponse;
import io.voodoo.smash.response.SmashPushTokenResponse;
import io.voodoo.smash.response.SmashScoreResponse;
import io.voodoo.smash.response.SmashThreadResponse;
import io.voodoo.smash.response.SmashUpdatedThreadResponse;
import io.voodoo.smash.response.SmashUserResponse;

import java.util.List;

import l.y.e_2;
import l.y.m;
import l.y.o;
import l.y.q;
import l.y.r;

/**
 * Each method takes a trailing continuation and returns Object, the form of a suspending function
 * seen from Java; results arrive through the continuation.
 */
public interface SmashApi {
    @e_2("games")
    public abstract java.lang.Object getGames(h.v.c_2<? super List<GameResponse>> continuation);

    @e_2("home")
    public abstract java.lang.Object getHome(h.v.c_2<? super HomeResponse> continuation);

    @m("battle")
    public abstract java.lang.Object createBattle(@l.y.a SmashBattleBody battle,
            h.v.c_2<? super BattleResponse> continuation);

    @e_2("battle/{id}")
    public abstract java.lang.Object getBattle(@q("id") java.lang.String id,
            h.v.c_2<? super BattleResponse> continuation);

    @l.y.b_2("battle/{id}")
    public abstract java.lang.Object deleteBattle(@q("id") java.lang.String id,
            h.v.c_2<? super BaseResponse> continuation);

    /**
     * The response type is left as Object, so the body is not mapped to a specific model.
     */
    @m("user/logout")
    public abstract java.lang.Object logOut(@l.y.a SmashLogOutBody optout,
            h.v.c_2<? super Object> continuation);

    @m("user/registerpushtoken")
    public abstract java.lang.Object registerPushToken(@l.y.a SmashPushTokenBody pushTokenBody,
            h.v.c_2<? super SmashPushTokenResponse> continuation);

    @m("round/registerscore")
    public abstract java.lang.Object registerScore(@l.y.a SmashScoreBody scoreRequest,
            h.v.c_2<? super SmashScoreResponse> continuation);

    /**
     * Multipart request: the user data goes as a part named "json" and the photo as a separate
     * file part.
     */
    @l.y.j_2
    @m("user")
    public abstract java.lang.Object createUser(@o("json") SmashUserBody json, @o w.b_2 photo,
            h.v.c_2<? super SmashUserResponse> continuation);

    @e_2("thread/{id}")
    public abstract java.lang.Object getThread(@q("id") java.lang.String id,
            h.v.c_2<? super SmashThreadResponse> continuation);

    /**
     * Both paging cursors are query parameters; a null value is left out of the URL, so either can
     * be omitted.
     */
    @e_2("messages")
    public abstract java.lang.Object getMessages(@r("previous_page") java.lang.String previous,
            @r("next_page") java.lang.String next,
            h.v.c_2<? super SmashUpdatedThreadResponse> continuation);

    @e_2("thread/{id}/lite")
    public abstract java.lang.Object getLightThread(@q("id") java.lang.String id,
            h.v.c_2<? super LightThreadResponse> continuation);

    @e_2("user/me")
    public abstract java.lang.Object getCurrentUser(h.v.c_2<? super SmashUserResponse> continuation);

    /**
     * The opponent id is sent as the "opponent_id" query parameter.
     */
    @e_2("thread-search")
    public abstract java.lang.Object searchThread(@r("opponent_id") java.lang.String userId,
            h.v.c_2<? super SmashThreadResponse> continuation);
}
