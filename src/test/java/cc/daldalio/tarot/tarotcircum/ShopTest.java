/*
 * Drives the shop tab through exchanges for a Weibo account on a backend started with 210 coins.
 * The exchanges are a real good with an address form, a divination that leads to a contact page,
 * and a good sent from the backpack. It also checks refusals for a bad phone, an unsaved address
 * and too few coins, plus how LenderBanner handles new pages and a closed screen. Frames are
 * paused before each test, so layout and animations run only as await moves the main looper clock,
 * 50 ms per check. openShop stores the MainActivity in main, and openGoodScreen reads the intents
 * it starts, so openShop must run before any good is opened. Each test signs in with a new account
 * id.
 */
package cc.daldalio.tarot.tarotcircum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cc.daldalio.tarot.Backend;
import cc.daldalio.tarot.MainActivity;
import cc.daldalio.tarot.R;
import cc.daldalio.tarot.account.AccountHelper;
import cc.daldalio.tarot.account.UserAccountInfo;
import cc.daldalio.tarot.data.repository.TarotCircumRepository;
import cc.daldalio.tarot.presentation.context.PresentationContext;
import com.solmero.widget.banner.LenderBanner;
import com.solmero.widget.banner.LenderBannerItem;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    // Enough for the card sleeve (80), the divination (50) and a second sleeve for the backpack.
    @ClassRule
    public static Backend backend = new Backend("--start-coins", "210");

    /**
     * Set by openShop and null until then; openGoodScreen takes the good screen's intent from this
     * activity.
     */
    private MainActivity main;

    /**
     * Runs before every test, so each test starts with frames paused.
     */
    @Before
    public void pauseFrames() {
        // The load-more footer's progress ring turns forever: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void exchangesARealGoodADivinationAndFromTheBackpack() {
        signInWithWeibo();
        RecyclerView list = openShop();
        View news = main.findViewById(R.id.marqueTextView);
        // Pulling up at the end loads the next page, which holds no more goods: none is added twice.
        TarotCircumFragment shop = (TarotCircumFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof TarotCircumFragment).findFirst().get();
        // The page list object is kept for its identity: loading a page replaces the field, and
        // the await below compares references.
        Object firstPage = ReflectionHelpers.getField(shop, "mGoodEntities");
        shop.onRefreshStart(false);
        await(() -> ReflectionHelpers.getField(shop, "mGoodEntities") != firstPage);
        // Still the 6 goods that openShop waited for: the empty next page added none.
        assertEquals(6, list.getAdapter().getItemCount());

        // A real good: the address form, then update_user_shopinfos, buy_item and use_item.
        GoodExchangeActivity real = openGood(list, 5);
        assertEquals(View.VISIBLE, real.findViewById(R.id.llAddressInfo).getVisibility());
        // This phone passes the app's check; the other test's number with a different second digit
        // is refused.
        fill(real, "Li Lei", "1 Tarot Road", "13812345678");
        real.findViewById(R.id.tvExchange).performClick();
        // next waits for the started screen, checks its class and opens it.
        ExchangeSuccessActivity success = next(real, ExchangeSuccessActivity.class);
        assertEquals(real.getString(R.string.tarotcircum_exchange_success_actual),
                ((TextView) success.findViewById(R.id.tvContent)).getText().toString());
        // The shop tab reloads on the exchange and its news line names the new exchange.
        await(() -> newsOf(news).contains("塔罗牌卡套"));

        // A divination: the success page leads to the contact page, prefilled with the saved phone.
        GoodExchangeActivity divination = openGood(list, 4);
        divination.findViewById(R.id.tvExchange).performClick();
        success = next(divination, ExchangeSuccessActivity.class);
        assertEquals(View.VISIBLE, success.findViewById(R.id.llDivination).getVisibility());
        success.findViewById(R.id.tvImmediatelyPre).performClick();
        DivinationContactActivity contact = next(success, DivinationContactActivity.class);
        EditText phone = contact.findViewById(R.id.editPhone);
        // The phone is filled in asynchronously from the one saved by the real-good exchange
        // above, so this section must run after it.
        await(() -> "13812345678".equals(phone.getText().toString()));
        contact.findViewById(R.id.tvSubmit).performClick();
        next(contact, DivinationPreSuccessActivity.class);
        // Submitting finishes the contact page once the confirmation screen starts.
        assertTrue(contact.isFinishing());

        // A real good waiting in the backpack is sent to the saved address.
        repository().buyGood("6");
        // obtain builds the intent from the good's id and title; real serves only as the context.
        GoodExchangeBackpackActivity backpack = Robolectric.buildActivity(GoodExchangeBackpackActivity.class,
                GoodExchangeBackpackActivity.obtain(real, "6", "塔罗牌卡套")).setup().get();
        EditText address = backpack.findViewById(R.id.editAddress);
        // The address saved in the first section is loaded before exchanging.
        await(() -> "1 Tarot Road".equals(address.getText().toString()));
        backpack.findViewById(R.id.tvExchange).performClick();
        assertEquals("塔罗牌卡套", ((TextView) next(backpack, ExchangeSuccessActivity.class)
                .findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void aBadPhoneAndTooFewCoinsAreRefused() {
        signInWithWeibo();
        RecyclerView list = openShop();
        GoodExchangeActivity real = openGood(list, 5);
        fill(real, "Li Lei", "1 Tarot Road", "12812345678");
        real.findViewById(R.id.tvExchange).performClick();
        assertEquals(real.getString(R.string.tarotcircum_exchange_input_phonetip), ShadowToast.getTextOfLatestToast());
        // The refused phone is never sent: the new account's mobile is still empty.
        assertEquals("", repository().getUserSocialinfos().getMobile());
        // The server refuses a name of spaces: with the new address unsaved, nothing is bought.
        repository().updateUserShopInfo("Li Lei", "1 Tarot Road", "13812345678"); // an earlier address
        GoodExchangeActivity again = openGood(list, 5);
        EditText address = again.findViewById(R.id.editAddress);
        // Waits for the saved address before overwriting, so the later load cannot replace the
        // filled text.
        await(() -> "1 Tarot Road".equals(address.getText().toString()));
        // A name made of a single space.
        fill(again, " ", "2 Moon Street", "13812345678");
        again.findViewById(R.id.tvExchange).performClick();
        await(() -> again.getString(R.string.tarotcircum_exchange_update_infofail)
                .equals(ShadowToast.getTextOfLatestToast()));
        // Two seconds of wall time, while await keeps moving the looper, give a late purchase time
        // to start a screen; none may start.
        long until = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > until);
        assertNull(shadowOf(again).getNextStartedActivity());
        // Nothing was bought: all 210 coins remain.
        assertEquals(210, PresentationContext.getInstance().getServiceManager().getPercentService().getUserProfile()
                .getCoin());

        for (int i = 0; i < 4; i++) {
            // Each buy costs 50 here: 4 × 50 = 200, leaving 10.
            repository().buyGood("5"); // 200 of the 210 coins spent
        }
        // The good at position 0 costs more than the 10 coins left.
        GoodExchangeActivity theme = openGood(list, 0);
        theme.findViewById(R.id.tvExchange).performClick();
        // String.valueOf turns a null toast into text, so the check does not throw before any
        // toast appears.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("金币不足"));
        assertNull(shadowOf(theme).getNextStartedActivity());
    }

    @Test
    public void aGoodsBannerShowsNewPagesAndStopsFlippingWhenItsScreenCloses() {
        signInWithWeibo();
        RecyclerView list = openShop();
        // The controller is kept so the screen's lifecycle can be ended at the close of the test.
        ActivityController<GoodExchangeActivity> screen = openGoodScreen(list, 0);
        LenderBanner banner = screen.get().findViewById(R.id.banner);
        ViewPager pager = banner.getViewPager();
        await(() -> pager.getChildCount() == 1);
        // A one-element array lets the listener lambda store the tapped item.
        Object[] tapped = new Object[1];
        banner.setOnBannerClickListener((item, view, position) -> tapped[0] = item);

        // The page already shown takes the new list's item.
        LenderBannerItem first = page("first"), second = page("second");
        // The list is replaced while the first page already exists, so the tap below checks that
        // the existing page picked up the new item.
        banner.setBannerItems(Collections.singletonList(first));
        pager.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals(first, tapped[0]);

        // A banner made in code works; one given only the selected colour keeps the fill colour.
        new LenderBanner(screen.get()).setBannerItems(Collections.singletonList(first));
        LenderBanner styled = new LenderBanner(screen.get(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.indicatorSeletedColor, "#ff0000").build());
        styled.setBannerItems(Arrays.asList(first, second));
        // Robolectric's shadow canvas records the circles drawn; circle 0 of the indicator is
        // expected in the default fill colour.
        Canvas canvas = new Canvas();
        styled.findViewById(R.id.lenderBannerIndicator).draw(canvas);
        assertEquals(screen.get().getResources().getColor(R.color.indicator_default_fillcolor),
                shadowOf(canvas).getDrawnCircle(0).paint.getColor());

        // Once its screen is closed the banner flips no more.
        banner.setBannerItems(Arrays.asList(first, second));
        // Runs the whole teardown, as closing the screen would.
        screen.pause().stop().destroy();
        // Six seconds of looper time; the pager must stay on page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, pager.getCurrentItem());
    }

    /** Exchanging needs an official account (ensureOfficialIdentitySilence): a guest is sent to sign in. */
    private static void signInWithWeibo() {
        // nanoTime gives each call a new account id, so no earlier address, phone or spending
        // carries over.
        AccountHelper.getLoginManager().login(RuntimeEnvironment.getApplication(), PresentationContext.getInstance()
                .getServiceManager().getLoginService().loginWithWeibo("weibo-token", String.valueOf(System.nanoTime())),
                UserAccountInfo.ROLE_OFFICIAL);
    }

    private RecyclerView openShop() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabView)).getChildAt(3).performClick();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        View news = main.findViewById(R.id.marqueTextView);
        // Waits for all six goods and a news line, so the tests start from a loaded shop.
        await(() -> list.getAdapter().getItemCount() == 6 && !newsOf(news).isEmpty());
        return list;
    }

    private GoodExchangeActivity openGood(RecyclerView list, int position) {
        return openGoodScreen(list, position).get();
    }

    private ActivityController<GoodExchangeActivity> openGoodScreen(RecyclerView list, int position) {
        // The holder exists only after a layout pass, which runs only as await moves the clock.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tap starts GoodExchangeActivity from main; that intent builds the screen.
        return Robolectric.buildActivity(GoodExchangeActivity.class, shadowOf(main).getNextStartedActivity())
                .setup();
    }

    private static void fill(Activity activity, String name, String address, String phone) {
        ((EditText) activity.findViewById(R.id.editName)).setText(name);
        ((EditText) activity.findViewById(R.id.editAddress)).setText(address);
        ((EditText) activity.findViewById(R.id.editPhone)).setText(phone);
    }

    /** Waits for the screen that the activity starts next and opens it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek waits without taking the intent; it is taken just below.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets time pass as well: frames (and so layout) run only as the clock moves. */
    private static void await(BooleanSupplier condition) {
        Backend.waitFor(() -> {
            // Each check first advances the paused main looper by 50 ms, so queued frames and
            // posted work can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** MarqueTextView draws the text it keeps itself, not TextView's. */
    private static String newsOf(View news) {
        // Reads the view's private text field, the text it actually draws.
        return ReflectionHelpers.getField(news, "text");
    }

    private static LenderBannerItem page(String name) {
        // Only the image URL is set; different names make items that are told apart when tapped.
        return new LenderBannerItem() {
            @Override
            public String getImageViewUrl() {
                return name + ".png";
            }

            @Override
            public String getLinkUrl() {
                return null;
            }

            @Override
            public Object getExtraInfo() {
                return null;
            }
        };
    }

    private static TarotCircumRepository repository() {
        // Lets tests act on the backend directly, without going through the UI.
        return PresentationContext.getInstance().getRepositoryManager().getTarotCircumRepository();
    }
}
