/*
 * Exposes the single ShareApi.appShare endpoint in the same four call styles as PercentRepository:
 * a typed result through call, a null-on-failure result, a deprecated raw batch cell and a typed
 * Cell. The response type is EmptyEntity, so each form returns or wraps that entity type, and the
 * ToNull form gives callers no failure signal other than its null return.
 */
package cc.daldalio.tarot.data.repository;

import cc.daldalio.tarot.api.ShareApi;
import cc.daldalio.tarot.data.tarotcircum.EmptyEntity;
import cc.daldalio.tarot.http.TarotEntity;

import com.solmero.lender.data.repository.ApiRepositoryCompat;
import com.solmero.lender.data.repository.RepositoryBatch;
import com.solmero.lender.data.repository.util.Cell;

import retrofit2.Call;

/**
 * share 应用分享模块
 */
public class ShareRepository extends ApiRepositoryCompat<ShareApi> {
    public ShareRepository() {
        super(ShareApi.class);
    }

    public EmptyEntity appShare() {
        Call<TarotEntity<EmptyEntity>> call = null;
        try {
            call = getApi().appShare();
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return call(call);
    }

    /**
     * Every Throwable is dropped here, so a null result does not distinguish a failed share
     * request from one that callToNull answered with null.
     */
    public EmptyEntity appShareToNull() {
        EmptyEntity object = null;
        try {
            object = callToNull(getApi().appShare());
        } catch (Throwable e) {
            //ignore
        }
        return object;
    }

    @Deprecated
    public RepositoryBatch.Cell appShareBatch() {
        Call<TarotEntity<EmptyEntity>> call = null;
        try {
            call = getApi().appShare();
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return buildBatch(call);
    }

    public Cell<EmptyEntity> appShareAsCell() {
        Call<TarotEntity<EmptyEntity>> call = null;
        try {
            call = getApi().appShare();
        } catch (Throwable e) {
            throwFrameworkException(e);
        }
        return new Cell<>(call);
    }
}
