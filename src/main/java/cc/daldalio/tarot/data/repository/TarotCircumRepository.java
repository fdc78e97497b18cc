/*
 * Wraps the seven TarotCircumApi calls (getGoodList, getNewsData, updateUserShopInfo, buyGood,
 * useGood, updateUserSocialinfos, getUserSocialinfos) on top of a base repository that supplies
 * getApi(), call(), callToNull(), buildBatch() and throwFrameworkException(). Each call comes in
 * four forms built the same way. The plain form gets a Retrofit Call from getApi() and hands it to
 * call(), which returns the payload type inside the TarotEntity response. The ToNull form swallows
 * any Throwable and returns null, the deprecated Batch form passes the Call to buildBatch(), and
 * the AsCell form wraps the Call in a Cell. The class declares no fields, so its methods can be
 * called in any order.
 */
package cc.daldalio.tarot.data.repository;

import cc.daldalio.tarot.api.TarotCircumApi;
import cc.daldalio.tarot.data.tarotcircum.BuyGoodStatusEntity;
import cc.daldalio.tarot.data.tarotcircum.EmptyEntity;
import cc.daldalio.tarot.data.tarotcircum.GoodListEntity;
import cc.daldalio.tarot.data.tarotcircum.NewsEntity;
import cc.daldalio.tarot.data.tarotcircum.UseGoodStatusEntity;
import cc.daldalio.tarot.data.tarotcircum.UserSocialInfoEntity;
import cc.daldalio.tarot.http.TarotEntity;

import com.solmero.lender.data.repository.ApiRepositoryCompat;
import com.solmero.lender.data.repository.RepositoryBatch;
import com.solmero.lender.data.repository.util.Cell;

import retrofit2.Call;

/**
 * The type argument fixes what getApi() returns, so every method below calls TarotCircumApi
 * methods directly with no cast.
 */
public class TarotCircumRepository
        extends ApiRepositoryCompat<TarotCircumApi> {

    public TarotCircumRepository() {
        // Passing the class object repeats the type argument as a runtime value, which erased
        // generics cannot supply, so both must name the same interface.
        super(TarotCircumApi.class);
    }

    /**
     * get应援物品清单
     */
    public GoodListEntity getGoodList(int page, int pagecount) {
        // Declared before the try so the value survives to the return below, whichever branch
        // assigned it.
        Call<TarotEntity<GoodListEntity>> call;
        try {
            // Calling a Retrofit interface method only builds a Call; no request goes out until
            // that Call is executed or enqueued.
            call = getApi().getGoodList(page, pagecount);
        } catch (Throwable e) {
            // Any Throwable raised while building the Call, including an Error, goes to the base
            // class handler instead of escaping directly.
            throwFrameworkException(e);
            // Java's definite-assignment rule needs this line: the compiler cannot tell that
            // throwFrameworkException never returns, so without it call would be unassigned at the
            // return. If the handler does return normally, call() receives null.
            call = null;
        }
        // call() is given a Call of TarotEntity<GoodListEntity> yet returns GoodListEntity, so the
        // caller gets the unwrapped payload, not the envelope.
        return call(call);
    }

    /**
     * 方法返回异常不抛出异常
     */
    public GoodListEntity getGoodListToNull(int page, int pagecount) {
        try {
            // Building and running the Call share one try, so a failure in either step ends in the
            // catch below. page and pagecount reach the API unchanged.
            return callToNull(getApi().getGoodList(page, pagecount));
        } catch (Throwable e) {
            // ignore
        }
        // Reached only after the catch, since a normal run returns inside the try. A null result
        // therefore does not say which step failed, nor does it differ from a null that callToNull
        // itself returns.
        return null;
    }

    /**
     * Build a batch.
     * get应援物品清单
     */
    @Deprecated
    public RepositoryBatch.Cell getGoodListBatch(int page, int pagecount) {
        Call<TarotEntity<GoodListEntity>> call;
        try {
            call = getApi().getGoodList(page, pagecount);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // buildBatch() receives the same Call as the other forms, but the result is the raw
        // RepositoryBatch.Cell type, not the typed Cell that getGoodListAsCell returns.
        return buildBatch(call);
    }

    /**
     * 返回Cell类.
     * get应援物品清单
     */
    public Cell<GoodListEntity> getGoodListAsCell(int page, int pagecount) {
        Call<TarotEntity<GoodListEntity>> call;
        try {
            call = getApi().getGoodList(page, pagecount);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // This method does not execute the Call itself. The diamond infers Cell<GoodListEntity>
        // from the return type, so the Cell is typed by the payload while it holds a Call of the
        // TarotEntity wrapper.
        return new Cell<>(call);
    }

    /**
     * get官方资讯
     */
    public NewsEntity getNewsData() {
        Call<TarotEntity<NewsEntity>> call;
        try {
            // getNewsData takes no arguments, so a failure here can only come from getApi() or
            // from building the Call.
            call = getApi().getNewsData();
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return call(call);
    }

    /**
     * 方法返回异常不抛出异常
     */
    public NewsEntity getNewsDataToNull() {
        try {
            return callToNull(getApi().getNewsData());
        } catch (Throwable e) {
            // ignore
        }
        // As in the other ToNull forms, this return is reached only when the try threw.
        return null;
    }

    /**
     * Build a batch.
     * get官方资讯
     */
    @Deprecated
    public RepositoryBatch.Cell getNewsDataBatch() {
        Call<TarotEntity<NewsEntity>> call;
        try {
            call = getApi().getNewsData();
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // Kept only for existing batch callers; getNewsDataAsCell builds the same Call and keeps
        // the payload type.
        return buildBatch(call);
    }

    /**
     * 返回Cell类.
     * get官方资讯
     */
    public Cell<NewsEntity> getNewsDataAsCell() {
        Call<TarotEntity<NewsEntity>> call;
        try {
            call = getApi().getNewsData();
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return new Cell<>(call);
    }

    /**
     * 更新个人魔店信息
     */
    public EmptyEntity updateUserShopInfo(String name, String address, String mobile) {
        Call<TarotEntity<EmptyEntity>> call;
        try {
            // The order must match TarotCircumApi.updateUserShopInfo. All three are Strings, so
            // swapping name, address and mobile still compiles.
            call = getApi().updateUserShopInfo(name, address, mobile);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // The result is typed EmptyEntity. For the plain form, the caller learns that the update
        // went through from call() returning rather than throwing or passing an exception through
        // throwFrameworkException.
        return call(call);
    }

    /**
     * 方法返回异常不抛出异常
     */
    public EmptyEntity updateUserShopInfoToNull(String name, String address, String mobile) {
        try {
            // The catch covers both building and running the request, so a null here gives no sign
            // of whether the update reached the server.
            return callToNull(getApi().updateUserShopInfo(name, address, mobile));
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    /**
     * Build a batch.
     * 更新个人魔店信息
     */
    @Deprecated
    public RepositoryBatch.Cell updateUserShopInfoBatch(String name, String address, String mobile) {
        Call<TarotEntity<EmptyEntity>> call;
        try {
            call = getApi().updateUserShopInfo(name, address, mobile);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return buildBatch(call);
    }

    /**
     * 返回Cell类.
     * 更新个人魔店信息
     */
    public Cell<EmptyEntity> updateUserShopInfoAsCell(String name, String address, String mobile) {
        Call<TarotEntity<EmptyEntity>> call;
        try {
            call = getApi().updateUserShopInfo(name, address, mobile);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return new Cell<>(call);
    }

    /**
     * 购买应援
     */
    public BuyGoodStatusEntity buyGood(String goodId) {
        Call<TarotEntity<BuyGoodStatusEntity>> call;
        try {
            // goodId is forwarded unchecked, so a null or empty id reaches the API as given.
            call = getApi().buyGood(goodId);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // Same flow as getGoodList: call() runs the Call and returns the BuyGoodStatusEntity
        // payload from the TarotEntity response.
        return call(call);
    }

    /**
     * 方法返回异常不抛出异常
     */
    public BuyGoodStatusEntity buyGoodToNull(String goodId) {
        try {
            return callToNull(getApi().buyGood(goodId));
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    /**
     * Build a batch.
     * 购买应援
     */
    @Deprecated
    public RepositoryBatch.Cell buyGoodBatch(String goodId) {
        Call<TarotEntity<BuyGoodStatusEntity>> call;
        try {
            call = getApi().buyGood(goodId);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // Deprecated like every Batch form; the Call handed to buildBatch() is the one
        // buyGoodAsCell would wrap.
        return buildBatch(call);
    }

    /**
     * 返回Cell类.
     * 购买应援
     */
    public Cell<BuyGoodStatusEntity> buyGoodAsCell(String goodId) {
        Call<TarotEntity<BuyGoodStatusEntity>> call;
        try {
            call = getApi().buyGood(goodId);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return new Cell<>(call);
    }

    /**
     * 点亮使用应援
     */
    public UseGoodStatusEntity useGood(String id) {
        Call<TarotEntity<UseGoodStatusEntity>> call;
        try {
            // id is forwarded unchecked as well.
            call = getApi().useGood(id);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return call(call);
    }

    /**
     * 方法返回异常不抛出异常
     */
    public UseGoodStatusEntity useGoodToNull(String id) {
        try {
            // Any Throwable, from getApi(), from building the Call or from callToNull, collapses
            // into the null return below.
            return callToNull(getApi().useGood(id));
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    /**
     * Build a batch.
     * 点亮使用应援
     */
    @Deprecated
    public RepositoryBatch.Cell useGoodBatch(String id) {
        Call<TarotEntity<UseGoodStatusEntity>> call;
        try {
            call = getApi().useGood(id);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return buildBatch(call);
    }

    /**
     * 返回Cell类.
     * 点亮使用应援
     */
    public Cell<UseGoodStatusEntity> useGoodAsCell(String id) {
        Call<TarotEntity<UseGoodStatusEntity>> call;
        try {
            call = getApi().useGood(id);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return new Cell<>(call);
    }

    /**
     * 创建或者更新用户微信、微博等
     */
    public EmptyEntity updateUserSocialinfos(String email, String socialId) {
        Call<TarotEntity<EmptyEntity>> call;
        try {
            // email and socialId are both Strings, so passing them in the wrong order still
            // compiles.
            call = getApi().updateUserSocialinfos(email, socialId);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // The result is typed EmptyEntity, as for updateUserShopInfo.
        return call(call);
    }

    /**
     * 方法返回异常不抛出异常
     */
    public EmptyEntity updateUserSocialinfosToNull(String email, String socialId) {
        try {
            return callToNull(getApi().updateUserSocialinfos(email, socialId));
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    /**
     * Build a batch.
     * 创建或者更新用户微信、微博等
     */
    @Deprecated
    public RepositoryBatch.Cell updateUserSocialinfosBatch(String email, String socialId) {
        Call<TarotEntity<EmptyEntity>> call;
        try {
            call = getApi().updateUserSocialinfos(email, socialId);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return buildBatch(call);
    }

    /**
     * 返回Cell类.
     * 创建或者更新用户微信、微博等
     */
    public Cell<EmptyEntity> updateUserSocialinfosAsCell(String email, String socialId) {
        Call<TarotEntity<EmptyEntity>> call;
        try {
            call = getApi().updateUserSocialinfos(email, socialId);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return new Cell<>(call);
    }

    /**
     * get获取用户微信、微博等
     */
    public UserSocialInfoEntity getUserSocialinfos() {
        Call<TarotEntity<UserSocialInfoEntity>> call;
        try {
            call = getApi().getUserSocialinfos();
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // call() unwraps the TarotEntity and returns the UserSocialInfoEntity payload.
        return call(call);
    }

    /**
     * 方法返回异常不抛出异常
     */
    public UserSocialInfoEntity getUserSocialinfosToNull() {
        try {
            return callToNull(getApi().getUserSocialinfos());
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    /**
     * Build a batch.
     * get获取用户微信、微博等
     */
    @Deprecated
    public RepositoryBatch.Cell getUserSocialinfosBatch() {
        Call<TarotEntity<UserSocialInfoEntity>> call;
        try {
            call = getApi().getUserSocialinfos();
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return buildBatch(call);
    }

    /**
     * 返回Cell类.
     * get获取用户微信、微博等
     */
    public Cell<UserSocialInfoEntity> getUserSocialinfosAsCell() {
        Call<TarotEntity<UserSocialInfoEntity>> call;
        try {
            call = getApi().getUserSocialinfos();
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // As with every Cell form here, the Cell's type parameter is the payload type, not the
        // TarotEntity wrapper.
        return new Cell<>(call);
    }

}
