/*
 * Handles a tap on a theme tile by applying the skin on the device and, once that succeeds,
 * reporting the theme id to its listener. A tile with no download URL restores the default theme
 * at once. Otherwise the holder saves the tapped view and item and loads the icon through a
 * progress drawable. When the icon is ready, it hands the skin and that drawable to SkinUtils,
 * with itself as the loader listener. onSuccess or onFailed then ends the attempt through clean(),
 * which redraws the plain icon and clears the saved state.
 */
package cc.daldalio.tarot.percent.presentation.backpack;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cc.daldalio.tarot.R;
import cc.daldalio.tarot.percent.domain.model.GoodsModel;
import cc.daldalio.tarot.uitls.SkinUtils;
import cc.daldalio.tarot.uitls.Strings;
import cc.daldalio.tarot.widget.ProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.agent.VdsAgent;

import skin.support.SkinCompatManager;

class OnThemeItemClickHolder implements OnItemClickCallback<GoodsModel>, SkinCompatManager.SkinLoaderListener {

    /**
     * The view and item of the tile being applied: set in onItemClick, read by the skin callbacks,
     * cleared by clean().
     */
    private View view;
    private OnThemeApplySuccessListener listener;
    private GoodsModel data;
    /**
     * Set while a skin is being applied. Further taps are dropped until clean(), or a failed icon
     * load, clears it.
     */
    private volatile boolean inProgress;

    public OnThemeItemClickHolder(OnThemeApplySuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(final View itemView, RecyclerView.Adapter adapter, GoodsModel model) {
        if (inProgress) {
            return;
        }
        ImageView selectView = itemView.findViewById(R.id.icSelect);
        if (selectView.getVisibility() == View.VISIBLE) { //已选择
            return;
        }
        // An empty download URL means the default theme. There is no icon load and no progress,
        // and the listener gets the id right away.
        final String themeUrl = model.getDownload();
        if (Strings.isEmpty(themeUrl)) { //使用默认主题
            SkinCompatManager.getInstance().restoreDefaultTheme();
            if (listener != null) {
                listener.onThemeApplied(model.getId());
            }
            return;
        }
        Context context = itemView.getContext();
        ImageView imageView = itemView.findViewById(R.id.imageView);
        // State is set before the asynchronous load, so a second tap during it is dropped.
        inProgress = true;
        view = itemView;
        data = model;
        Glide.with(context)
                .load(model.getIcon())
                .transcoder(ProgressDrawable.ProgressDrawableTranscoder.getInstance(context))
                .listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String iconUrl, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        ProgressDrawable drawable = (ProgressDrawable) resource;
                        // Progress is switched on before the skin download starts, so the tile's
                        // own icon serves as the progress display.
                        drawable.setShowProgress(true);
                        // The skin's id is the goods id, which onSuccess later compares with the
                        // current skin name.
                        SkinUtils.Skin theme = new SkinUtils.Skin() {
                            @Override
                            public String getId() {
                                return model.getId();
                            }

                            @Override
                            public String getArchiveUrl() {
                                return themeUrl;
                            }
                        };
                        SkinUtils.applySkin(context, theme, drawable, OnThemeItemClickHolder.this);
                        // Returning false lets Glide still place the drawable into the tile, so
                        // the progress is visible.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String iconUrl, Target<GlideDrawable> target, boolean isFirstResource) {
                        // No skin is applied without the icon, so the tap ends here and the next
                        // one is accepted.
                        inProgress = false;
                        // Returning false leaves Glide's own failure handling in place.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Nothing is needed at start, since progress display was turned on before applySkin.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
        // A callback with no saved view belongs to no pending tap and is ignored.
        if (view == null) {
            return;
        }
        // Kept in a local because clean() below sets data to null, while the listener still needs
        // the id.
        final GoodsModel applied = data;
        String id = SkinCompatManager.getInstance().getCurSkinName();
        ImageView selectView = view.findViewById(R.id.icSelect);
        // The mark shows only when the active skin name equals the applied id. Marks on other
        // tiles change with the reload that the activity's listener starts.
        if (Strings.equals(id, applied.getId())) {
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.GONE);
        }
        clean();
        if (listener != null) {
            listener.onThemeApplied(applied.getId());
        }
    }

    @Override
    public void onFailed(String errMsg) {
        if (view != null) {
            Toast toast = Toast.makeText(view.getContext(), errMsg, Toast.LENGTH_LONG);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
        }
        // A failure also goes through clean(), so the tile drops its progress drawable and the
        // next tap is accepted.
        clean();
    }

    /**
     * Reloads the icon without the progress transcoder, replacing the progress drawable, then
     * resets all state. data is read before it is set to null.
     */
    private void clean() {
        if (view != null) {
            ImageView imageView = view.findViewById(R.id.imageView);
            Glide.with(view.getContext())
                    .load(data.getIcon())
                    .into(imageView);
        }
        inProgress = false;
        view = null;
        data = null;
    }

    /**
     * Receives the theme id once that theme is in place on the device.
     */
    interface OnThemeApplySuccessListener {

        void onThemeApplied(String themeId);
    }

}
