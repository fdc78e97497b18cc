/*
 * Home screen that hosts five tab fragments behind a custom tab bar and runs an update check at
 * startup. onCreate builds or restores the fragments, fills the tab bar from two resource arrays,
 * selects the fortune tab, then hands the launching intent to a RouteManager; later intents arrive
 * through onNewIntent. Routes under home pick a tab in onDispatchRoute, and tab selections end in
 * switchTab, which swaps the matching fragment into the content container.
 */
package cc.daldalio.tarot;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import cc.daldalio.tarot.data.CheckVersionEntity;
import cc.daldalio.tarot.divine.HomeDivineFragment;
import cc.daldalio.tarot.fortune.ui.presention.FortuneFragment;
import cc.daldalio.tarot.percent.presentation.home.PercentFragment;
import cc.daldalio.tarot.presentation.context.PresentationContext;
import cc.daldalio.tarot.route.RouteDispatcher;
import cc.daldalio.tarot.route.RouteManager;
import cc.daldalio.tarot.route.RouteUri;
import cc.daldalio.tarot.tarotcircum.TarotCircumFragment;
import cc.daldalio.tarot.uitls.FragmentUtils;
import cc.daldalio.tarot.uitls.Strings;
import cc.daldalio.tarot.widget.CustomTabView;
import cc.daldalio.tarot.wishpool.WishPoolFragment;

import com.solmero.presentation.mvp.AppPresenter;

public class MainActivity extends TarotActivity implements RouteDispatcher {
    /**
     * Tab indexes are positions in mTabContents and in the resource arrays: fortune 0, wish 1,
     * divine 2, circum 3, percent 4.
     */
    private static final int TAB_HOME_WISH = 1, TAB_HOME_DIVINE = 2;


    public static final int TAB_HOME_FORTUNE = 0, TAB_HOME_CIRCUM = 3, TAB_HOME_PERCENT = 4;

    private CustomTabView tabView;

    private RouteManager routeManager;

    /**
     * Holds one fragment per tab in tab index order; it is set once in initializeView and reused
     * on every switch.
     */
    private Fragment[] mTabContents;

    @Override
    protected AppPresenter[] onCreatePresenter() {
        return new AppPresenter[0];
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initializeView(savedInstanceState);

        //检查更新
        checkVersion();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // routeManager exists here because onCreate always runs before onNewIntent on the same
        // instance.
        routeManager.newIntent(intent);
    }

    @Override
    public void onDispatchRoute(RouteUri routeUri) {
        // Only routes under home are handled; for example a next path of circum selects tab 3,
        // while fortune or any unrecognised path falls back to tab 0.
        if (!"home".equals(routeUri.getCurrentPath())) {
            return;
        }
        String next = routeUri.getNextPath();
        int tabIndex;
        switch (next) {
            case "wish":
                tabIndex = TAB_HOME_WISH;
                break;
            case "divine":
                tabIndex = TAB_HOME_DIVINE;
                break;
            case "circum":
                tabIndex = TAB_HOME_CIRCUM;
                break;
            case "percent":
                tabIndex = TAB_HOME_PERCENT;
                break;
            case "fortune":
            default:
                tabIndex = TAB_HOME_FORTUNE;
                break;
        }
        tabView.setCurrentItem(tabIndex);
    }

    private void initializeView(Bundle savedInstanceState) {
        // With saved state each tab goes through FragmentUtils.restoreOrCreateFragment with its
        // class; without it, every tab is a new instance.
        if (savedInstanceState != null) {
            mTabContents = new Fragment[]{
                    FragmentUtils.restoreOrCreateFragment(this, getSupportFragmentManager(),
                            FortuneFragment.class),
                    FragmentUtils.restoreOrCreateFragment(this, getSupportFragmentManager(),
                            WishPoolFragment.class),
                    FragmentUtils.restoreOrCreateFragment(this, getSupportFragmentManager(),
                            HomeDivineFragment.class),
                    FragmentUtils.restoreOrCreateFragment(this, getSupportFragmentManager(),
                            TarotCircumFragment.class),
                    FragmentUtils.restoreOrCreateFragment(this, getSupportFragmentManager(),
                            PercentFragment.class)
            };
        } else {
            mTabContents = new Fragment[]{
                    Fragment.instantiate(this, FortuneFragment.class.getName()),
                    Fragment.instantiate(this, WishPoolFragment.class.getName()),
                    Fragment.instantiate(this, HomeDivineFragment.class.getName()),
                    Fragment.instantiate(this, TarotCircumFragment.class.getName()),
                    Fragment.instantiate(this, PercentFragment.class.getName())
            };

        }

        // The icon array sets the tab count, so the text array needs at least as many entries.
        int[] icons = readIntArray(this, R.array.home_tab_indicator);
        String[] texts = getResources().getStringArray(R.array.home_tab_text);

        tabView = findViewById(R.id.tabView);
        CustomTabView.Tab tab;
        for (int i = 0; i < icons.length; i++) {
            tab = CustomTabView.createTab()
                    .setIcon(icons[i])
                    .setText(texts[i])
                    .setHeight(i == TAB_HOME_DIVINE ? getResources().getDimensionPixelOffset(R.dimen.home_tab_height) : -1);
            tabView.addTab(tab);
        }

        // Each checked tab index goes to switchTab, which ignores indexes outside the fragment
        // array.
        tabView.setOnTabCheckListener((v, index) -> switchTab(index));

        tabView.setCurrentItem(TAB_HOME_FORTUNE);

        // onDispatchRoute selects a tab, so the tabs exist before the route manager receives any
        // intent, and a route in the creating intent replaces the first tab.
        routeManager = new RouteManager(this);

        routeManager.newIntent(getIntent());
    }

    private void checkVersion() {
        // The repository call is passed to workInBackground and its CheckVersionEntity result to
        // the holdDataInUi callback.
        getUiBinder().workInBackground(() ->
                PresentationContext.getInstance().getRepositoryManager().getCommonRepository().checkVersion())
                .holdDataInUi((CheckVersionEntity entity) -> {
                    // The dialog appears only when the reported version differs from this fixed
                    // string and needupdate is exactly yes.
                    if (!"201803".equals(entity.getVersion())) {
                        if ("yes".equals(entity.getNeedupdate())) {
                            AlertDialog dialog = new AlertDialog.Builder(this, R.style.Theme_Tarot_Dialog)
                                    .setTitle(R.string.update_title)
                                    .setMessage(R.string.update_content)
                                    .setPositiveButton(R.string.update_go_to, null)
                                    .setCancelable(false)
                                    .show();
                            // Replacing the positive button's listener after show keeps the dialog
                            // open on click, so with setCancelable(false) it stays up; an empty
                            // download URL makes the click do nothing.
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                                if (!Strings.isEmpty(entity.getAndroidurl())) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(entity.getAndroidurl()));
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }).applySilence();
    }

    private void switchTab(int index) {
        // Guards against tab indexes that have no fragment, such as extra tabs when the icon array
        // has more than five entries.
        if (index < 0 || index >= mTabContents.length) {
            return;
        }
        FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.contentPortal, mTabContents[index]);
    }

    /**
     * Resolves each typed array entry to its resource id, using 0 for entries that are not
     * references, and recycles the array afterwards as TypedArray requires.
     */
    private static int[] readIntArray(Context context, int arrayId) {
        TypedArray types = context.getResources().obtainTypedArray(arrayId);
        int count = types.length();
        int[] icons = new int[count];
        for (int i = 0; i < count; i++) {
            icons[i] = types.getResourceId(i, 0);
        }
        types.recycle();
        return icons;
    }
}
