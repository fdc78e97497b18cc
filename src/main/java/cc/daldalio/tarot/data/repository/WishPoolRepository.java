/*
 * Wraps the two WishPoolApi calls, getWishes to read a page of wishes and doWish to submit one, in
 * the same four forms as the other repositories. The plain form passes a Retrofit Call to call(),
 * which returns the payload inside the TarotEntity response. ToNull returns null on any Throwable,
 * the deprecated Batch form goes through buildBatch(), and AsCell wraps the Call in a Cell. The
 * class declares no fields, so the two calls are independent.
 */
package cc.daldalio.tarot.data.repository;

import cc.daldalio.tarot.api.WishPoolApi;
import cc.daldalio.tarot.data.wishpool.WishResultEntity;
import cc.daldalio.tarot.data.wishpool.WishesEntity;
import cc.daldalio.tarot.http.TarotEntity;

import com.solmero.lender.data.repository.ApiRepositoryCompat;
import com.solmero.lender.data.repository.RepositoryBatch;
import com.solmero.lender.data.repository.util.Cell;

import retrofit2.Call;

public class WishPoolRepository
        extends ApiRepositoryCompat<WishPoolApi> {

    public WishPoolRepository() {
        super(WishPoolApi.class);
    }

    /**
     * 获取许愿池接口
     */
    public WishesEntity getWishes(int page, int size, String self) {
        Call<TarotEntity<WishesEntity>> call;
        try {
            // page, size and self are not checked here. Zero, negative or null values reach the
            // API as given.
            call = getApi().getWishes(page, size, self);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // call() returns the WishesEntity payload, not the TarotEntity wrapper.
        return call(call);
    }

    /**
     * 方法返回异常不抛出异常
     */
    public WishesEntity getWishesToNull(int page, int size, String self) {
        try {
            // Building and running the Call share one try, so a failure at either step leads to
            // the null below.
            return callToNull(getApi().getWishes(page, size, self));
        } catch (Throwable e) {
            // ignore
        }
        // Reached only after the catch has run.
        return null;
    }

    /**
     * Build a batch.
     * 获取许愿池接口
     */
    @Deprecated
    public RepositoryBatch.Cell getWishesBatch(int page, int size, String self) {
        Call<TarotEntity<WishesEntity>> call;
        try {
            call = getApi().getWishes(page, size, self);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // Deprecated; getWishesAsCell builds the same Call and keeps the payload type.
        return buildBatch(call);
    }

    /**
     * 返回Cell类.
     * 获取许愿池接口
     */
    public Cell<WishesEntity> getWishesAsCell(int page, int size, String self) {
        Call<TarotEntity<WishesEntity>> call;
        try {
            call = getApi().getWishes(page, size, self);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return new Cell<>(call);
    }

    /**
     * 实现愿望接口
     */
    public WishResultEntity doWish(String wish) {
        Call<TarotEntity<WishResultEntity>> call;
        try {
            // wish is passed through unchecked.
            call = getApi().doWish(wish);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // call() unwraps the TarotEntity and returns the WishResultEntity payload.
        return call(call);
    }

    /**
     * 方法返回异常不抛出异常
     */
    public WishResultEntity doWishToNull(String wish) {
        try {
            // A null return can come from a swallowed exception, so it does not show whether the
            // wish was recorded.
            return callToNull(getApi().doWish(wish));
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    /**
     * Build a batch.
     * 实现愿望接口
     */
    @Deprecated
    public RepositoryBatch.Cell doWishBatch(String wish) {
        Call<TarotEntity<WishResultEntity>> call;
        try {
            call = getApi().doWish(wish);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        return buildBatch(call);
    }

    /**
     * 返回Cell类.
     * 实现愿望接口
     */
    public Cell<WishResultEntity> doWishAsCell(String wish) {
        Call<TarotEntity<WishResultEntity>> call;
        try {
            call = getApi().doWish(wish);
        } catch (Throwable e) {
            throwFrameworkException(e);
            call = null;
        }
        // The Cell is typed by WishResultEntity while it holds a Call of the TarotEntity wrapper.
        return new Cell<>(call);
    }

}
