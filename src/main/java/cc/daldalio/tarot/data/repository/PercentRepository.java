/*
 * Wraps five PercentApi endpoints (user profile, backpack, profile update by nickname, trade list
 * and bonus trade list) in four call styles each, so a caller picks how a request is run and how
 * failure is reported. The constructor passes PercentApi.class to ApiRepositoryCompat. Every
 * method first asks getApi() for that endpoint's Retrofit Call, then hands it to an inherited
 * helper: call for a typed result, callToNull inside a catch-all that yields null, buildBatch for
 * the deprecated batch cell, or a new typed Cell. The class keeps no fields of its own, so its
 * methods need no particular call order.
 */
package cc.daldalio.tarot.data.repository;

import cc.daldalio.tarot.http.TarotEntity;
import cc.daldalio.tarot.percent.data.api.PercentApi;
import cc.daldalio.tarot.percent.data.entity.BackpackEntity;
import cc.daldalio.tarot.percent.data.entity.BonusTradeListEntity;
import cc.daldalio.tarot.percent.data.entity.TradeListEntity;
import cc.daldalio.tarot.percent.data.entity.UserProfileEntity;
import cc.daldalio.tarot.percent.data.entity.UserSetNickNameEntity;

import com.solmero.lender.data.repository.ApiRepositoryCompat;
import com.solmero.lender.data.repository.RepositoryBatch;
import com.solmero.lender.data.repository.util.Cell;

import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 分成模块
 */
public class PercentRepository extends ApiRepositoryCompat<PercentApi> {
    /**
     * The Class object passed up names the API interface for the base class and has to be the same
     * type as the PercentApi type argument in the extends clause.
     */
    public PercentRepository() {
        super(PercentApi.class);
    }

    /**
     * Blocking form. Any Throwable raised while building the Call, including Errors, is routed to
     * throwFrameworkException. The return type must match the TarotEntity type argument of the
     * Call, because a mismatch only surfaces as a ClassCastException at runtime.
     */
    public UserProfileEntity getUserProfileInfo() {
        // Starts as null so the variable is definitely assigned after the try; if
        // throwFrameworkException returns instead of throwing, that null is what call() receives.
        Call<TarotEntity<UserProfileEntity>> call = null;
        try {
            call = getApi().getUserProfileInfo();
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return call(call);
    }

    /**
     * Swallows every Throwable, whether from getApi(), from building the Call or from callToNull,
     * and returns null. A null result therefore does not tell the caller whether the request
     * failed or callToNull itself produced null.
     */
    public UserProfileEntity getUserProfileInfoToNull() {
        UserProfileEntity object = null;
        try {
            object = callToNull(getApi().getUserProfileInfo());
        } catch (Throwable e) {
            //ignore
        }
        return object;
    }

    /**
     * Builds the Call and routes errors the same way as the typed form, but buildBatch returns a
     * raw RepositoryBatch.Cell, so the UserProfileEntity type is not carried through to the
     * caller.
     */
    @Deprecated
    public RepositoryBatch.Cell getUserProfileInfoBatch() {
        Call<TarotEntity<UserProfileEntity>> call = null;
        try {
            call = getApi().getUserProfileInfo();
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return buildBatch(call);
    }

    /**
     * Only builds the Call and passes it to the Cell constructor, with UserProfileEntity inferred
     * through the diamond; a failure while building still goes through throwFrameworkException
     * before any Cell exists.
     */
    public Cell<UserProfileEntity> getUserProfileInfoAsCell() {
        Call<TarotEntity<UserProfileEntity>> call = null;
        try {
            call = getApi().getUserProfileInfo();
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return new Cell<>(call);
    }

    /**
     * Same four forms as the profile endpoints. itemIds goes to the API unchanged, with no null or
     * empty check here.
     */
    public BackpackEntity getUserBackpackInfo(String itemIds) {
        Call<TarotEntity<BackpackEntity>> call = null;
        try {
            call = getApi().getUserBackpackInfo(itemIds);
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return call(call);
    }

    public BackpackEntity getUserBackpackInfoToNull(String itemIds) {
        BackpackEntity object = null;
        try {
            // itemIds is used inside the try, so any exception getUserBackpackInfo(itemIds) raises
            // over it is swallowed here and ends as a null result rather than a framework
            // exception.
            object = callToNull(getApi().getUserBackpackInfo(itemIds));
        } catch (Throwable e) {
            //ignore
        }
        return object;
    }

    @Deprecated
    public RepositoryBatch.Cell getUserBackpackInfoBatch(String itemIds) {
        Call<TarotEntity<BackpackEntity>> call = null;
        try {
            call = getApi().getUserBackpackInfo(itemIds);
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return buildBatch(call);
    }

    public Cell<BackpackEntity> getUserBackpackInfoAsCell(String itemIds) {
        Call<TarotEntity<BackpackEntity>> call = null;
        try {
            call = getApi().getUserBackpackInfo(itemIds);
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return new Cell<>(call);
    }

    /**
     * nickname is forwarded unchanged; the UserSetNickNameEntity return type has to match the type
     * argument PercentApi.updateProfile puts in its TarotEntity.
     */
    public UserSetNickNameEntity updateProfile(String nickname) {
        Call<TarotEntity<UserSetNickNameEntity>> call = null;
        try {
            call = getApi().updateProfile(nickname);
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return call(call);
    }

    /**
     * A null return can come from a failure while building the request, from a failure while
     * running it, or from callToNull itself, and callers cannot tell which.
     */
    public UserSetNickNameEntity updateProfileToNull(String nickname) {
        UserSetNickNameEntity object = null;
        try {
            object = callToNull(getApi().updateProfile(nickname));
        } catch (Throwable e) {
            //ignore
        }
        return object;
    }

    @Deprecated
    public RepositoryBatch.Cell updateProfileBatch(String nickname) {
        Call<TarotEntity<UserSetNickNameEntity>> call = null;
        try {
            call = getApi().updateProfile(nickname);
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return buildBatch(call);
    }

    public Cell<UserSetNickNameEntity> updateProfileAsCell(String nickname) {
        Call<TarotEntity<UserSetNickNameEntity>> call = null;
        try {
            call = getApi().updateProfile(nickname);
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return new Cell<>(call);
    }

    /**
     * requestBody arrives ready-made from the caller and is passed to getApi().getTradeList as is;
     * nothing here inspects or rebuilds it.
     */
    public TradeListEntity getTradeList(RequestBody requestBody) {
        Call<TarotEntity<TradeListEntity>> call = null;
        try {
            call = getApi().getTradeList(requestBody);
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return call(call);
    }

    public TradeListEntity getTradeListToNull(RequestBody requestBody) {
        TradeListEntity object = null;
        try {
            object = callToNull(getApi().getTradeList(requestBody));
        } catch (Throwable e) {
            //ignore
        }
        return object;
    }

    @Deprecated
    public RepositoryBatch.Cell getTradeListBatch(RequestBody requestBody) {
        Call<TarotEntity<TradeListEntity>> call = null;
        try {
            call = getApi().getTradeList(requestBody);
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return buildBatch(call);
    }

    public Cell<TradeListEntity> getTradeListAsCell(RequestBody requestBody) {
        Call<TarotEntity<TradeListEntity>> call = null;
        try {
            call = getApi().getTradeList(requestBody);
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return new Cell<>(call);
    }

    /**
     * Same shape as getTradeList but with its own endpoint and entity type. Both return types must
     * stay in step with PercentApi if the response types change.
     */
    public BonusTradeListEntity getBonusTradeList(RequestBody requestBody) {
        Call<TarotEntity<BonusTradeListEntity>> call = null;
        try {
            call = getApi().getBonusTradeList(requestBody);
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return call(call);
    }

    /**
     * As with getTradeListToNull, the caught Throwable is dropped without logging, so the cause of
     * a null result is lost.
     */
    public BonusTradeListEntity getBonusTradeListToNull(RequestBody requestBody) {
        BonusTradeListEntity object = null;
        try {
            object = callToNull(getApi().getBonusTradeList(requestBody));
        } catch (Throwable e) {
            //ignore
        }
        return object;
    }

    @Deprecated
    public RepositoryBatch.Cell getBonusTradeListBatch(RequestBody requestBody) {
        Call<TarotEntity<BonusTradeListEntity>> call = null;
        try {
            call = getApi().getBonusTradeList(requestBody);
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return buildBatch(call);
    }

    /**
     * The last of the four forms for the bonus list. As with the others, the Call is built before
     * any Cell exists, so a failure in getBonusTradeList goes to throwFrameworkException rather
     * than into the Cell.
     */
    public Cell<BonusTradeListEntity> getBonusTradeListAsCell(RequestBody requestBody) {
        Call<TarotEntity<BonusTradeListEntity>> call = null;
        try {
            call = getApi().getBonusTradeList(requestBody);
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return new Cell<>(call);
    }
}
