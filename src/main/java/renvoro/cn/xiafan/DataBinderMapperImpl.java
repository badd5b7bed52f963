/*
 * Turns an inflated root view into the data-binding object for one of the 56 layouts listed here,
 * and answers the reverse lookups the data-binding library asks of a mapper. A layout resource id
 * is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 56.
 * getDataBinder then checks that the root view carries a tag and hands the number to
 * bindFirstGroup (1 to 50) or bindSecondGroup (51 to 56), where the tag text must equal the
 * expected "layout/<name>_0" string before the binding is built. InnerLayoutIdLookup maps those
 * same tag strings back to resource ids for getLayoutId, and InnerBrLookup maps binding variable
 * ids to names for convertBrIdToString. All three tables are filled in static initializers, and
 * the methods here only read them.
 */
package renvoro.cn.xiafan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AboutUsBindingImpl;
import app.databinding.AccountSettingsBindingImpl;
import app.databinding.ActivityFeedbackBindingImpl;
import app.databinding.ActivitySearchBindingImpl;
import app.databinding.ActivitySettingsBindingImpl;
import app.databinding.ActivityZaltalinHomeBindingImpl;
import app.databinding.AdContainerBinding;
import app.databinding.DialogVipCouponsCutsceneBindingImpl;
import app.databinding.DouyinHotBindingImpl;
import app.databinding.FavoriteFollowActivityBinding;
import app.databinding.FollowZaltalinGuideBinding;
import app.databinding.FragmentShopCpsBindingImpl;
import app.databinding.ItemDialogViewpagerViewBindingImpl;
import app.databinding.ItemFavoriteHistoryRecordZaltalinBinding;
import app.databinding.ItemLiveShoppingCpsViewBindingImpl;
import app.databinding.ItemMainHistoryRecordZaltalinBindingImpl;
import app.databinding.FollowZaltalinCoverBindingImpl;
import app.databinding.ItemMainZaltalinBindingImpl;
import app.databinding.ItemMainZaltalinPlayAndDescCardBindingImpl;
import app.databinding.ItemMainZaltalinPlayCardBinding;
import app.databinding.ItemZaltalinCardBindingImpl;
import app.databinding.ItemZaltalinEpisodeBindingImpl;
import app.databinding.ZaltalinBannerBaseBindingImpl;
import app.databinding.LiveInfoBindingImpl;
import app.databinding.RoundedImageBindingImpl;
import app.databinding.LiveListBindingImpl;
import app.databinding.LiveProductItemBinding;
import app.databinding.LoadStateBindingImpl;
import app.databinding.LoadStateListBinding;
import app.databinding.MeFragmentBinding;
import app.databinding.PlainLayoutBinding;
import app.databinding.PrivacyDialogBinding;
import app.databinding.RootOnlyBindingImpl;
import app.databinding.SearchHistoryBindingImpl;
import app.databinding.SearchRecordItemBinding;
import app.databinding.SearchResultsBinding;
import app.databinding.SkitCardBinding;
import app.databinding.SkitFollowBinding;
import app.databinding.SkitInfoBinding;
import app.databinding.SkitPlayerBinding;
import app.databinding.ZaltalinDetailBindingImpl;
import app.databinding.ZaltalinHomeBinding;
import app.databinding.ZaltalinInteractionBindingImpl;
import app.databinding.ZaltalinItemBinding;
import app.databinding.ZaltalinItemBindingImpl;
import app.databinding.ZaltalinPagerBindingImpl;
import app.databinding.ZaltalinPlayerBindingImpl;
import app.databinding.ZaltalinPlayerControlsBinding;
import app.databinding.ZaltalinRecommendItemBindingImpl;
import app.databinding.ZaltalinTitleBindingImpl;
import app.databinding.StartPageBindingImpl;
import app.databinding.VipCouponsBinding;
import app.databinding.VipDiscountWritingBindingImpl;
import app.databinding.VipInfoItemBinding;
import app.databinding.VipPayDialogBinding;
import app.databinding.WebViewBindingImpl;

/**
 * Extends the library's DataBinderMapper, so the overridden methods are the entry points the
 * library calls. The private LAYOUT_ constants are local ids used only inside this class; no
 * override returns them to a caller.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder treats 0 as "layout not handled here", so no real layout may use it.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYDOUYINHOT = 3;

  private static final int LAYOUT_ACTIVITYFAVORITEANDFOLLOW = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMAKEMONEY = 8;

  private static final int LAYOUT_ACTIVITYSEARCH = 9;

  private static final int LAYOUT_ACTIVITYSEARCHRESULTS = 10;

  private static final int LAYOUT_ACTIVITYSETTINGS = 11;

  /**
   * Paired with R.layout.activity_zaltalin_details in the static block below. The pairing there,
   * not the constant's name, decides which layout this id stands for, so trace a layout by its
   * resource name.
   */
  private static final int LAYOUT_ACTIVITYSKITSDETAILS = 12;

  private static final int LAYOUT_ACTIVITYSKITSHOME = 13;

  private static final int LAYOUT_ACTIVITYSTARTPAGE = 14;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 15;

  private static final int LAYOUT_DIALOGAGREETERMS = 16;

  private static final int LAYOUT_DIALOGSKITSFOLLOW = 17;

  private static final int LAYOUT_DIALOGSKITSLIST = 18;

  private static final int LAYOUT_DIALOGVIPCOUPONSAD = 19;

  private static final int LAYOUT_DIALOGVIPCOUPONSCUTSCENE = 20;

  private static final int LAYOUT_DIALOGVIPWINBACK = 21;

  private static final int LAYOUT_FRAGMENTLIVECPS = 22;

  private static final int LAYOUT_FRAGMENTMAINCATEGORY = 23;

  private static final int LAYOUT_FRAGMENTMAINCATEGORYSKITS = 24;

  private static final int LAYOUT_FRAGMENTMAINHOME = 25;

  private static final int LAYOUT_FRAGMENTMAINHOMEFOLLOW = 26;

  private static final int LAYOUT_FRAGMENTMAINHOMERECOMMEND = 27;

  private static final int LAYOUT_FRAGMENTMAINME = 28;

  private static final int LAYOUT_FRAGMENTSHOPCPS = 29;

  private static final int LAYOUT_ITEMDIALOGVIEWPAGERVIEW = 30;

  private static final int LAYOUT_ITEMDOUYINHOT = 31;

  private static final int LAYOUT_ITEMFAVORITEHISTORYRECORDSKITS = 32;

  private static final int LAYOUT_ITEMHEADERSEARCHHISTORYVIEW = 33;

  private static final int LAYOUT_ITEMLIVECPSITEMPRODUCTSHOWCASE = 34;

  private static final int LAYOUT_ITEMLIVECPSSHOPPINGNEW = 35;

  private static final int LAYOUT_ITEMLIVECPSVIEWPAGERVIEW = 36;

  private static final int LAYOUT_ITEMLIVESHOPPINGCPSVIEW = 37;

  private static final int LAYOUT_ITEMMAINDOUYINHOTSKITS = 38;

  private static final int LAYOUT_ITEMMAINHISTORYRECORDSKITS = 39;

  private static final int LAYOUT_ITEMMAINHOMEFOLLOWSKITS = 40;

  private static final int LAYOUT_ITEMMAINSKITS = 41;

  private static final int LAYOUT_ITEMMAINSKITSAD = 42;

  private static final int LAYOUT_ITEMMAINSKITSPLAYANDDESCCARD = 43;

  private static final int LAYOUT_ITEMMAINSKITSPLAYCARD = 44;

  private static final int LAYOUT_ITEMSEARCHHISTORYRECORD = 45;

  private static final int LAYOUT_ITEMSEARCHHISTORYSKITS = 46;

  private static final int LAYOUT_ITEMSKITSHOMEEPISODE = 47;

  private static final int LAYOUT_ITEMSKITSHOMEHEADER = 48;

  private static final int LAYOUT_ITEMSKITSHOMERECOMMEND = 49;

  /**
   * 50 is the last id of the first dispatch group: (50 - 1) / 50 = 0, so getDataBinder sends it to
   * bindFirstGroup.
   */
  private static final int LAYOUT_ITEMSKITSHOMERECOMMENDSKITS = 50;

  /**
   * 51 starts the second group: (51 - 1) / 50 = 1, so this id and every later one up to 56 go
   * through bindSecondGroup.
   */
  private static final int LAYOUT_ITEMSKITSHOMESKITSTITLE = 51;

  private static final int LAYOUT_ITEMVIPAUTOSCROLLFLIPPER = 52;

  private static final int LAYOUT_ITEMVIPBANNERVIEW = 53;

  private static final int LAYOUT_ITEMVIPDISCOUNTWRITING = 54;

  private static final int LAYOUT_LAYOUTSKITSPLAYERCONTROLS = 55;

  /**
   * Highest local id. Its value equals the number of layouts and the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
   */
  private static final int LAYOUT_LAYOUTSTATE = 56;

  /**
   * Maps an R.layout resource id to a local id. Its key set decides which layouts this mapper
   * recognizes: if a layout is missing here, getDataBinder returns null even when a case for it
   * exists in a bind group.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Each put pairs one layout resource with one local id, and every id from 1 to 56 is used
    // exactly once. Adding a layout takes four matching edits: a new constant, a put here, a case
    // in the bind group its id falls into, and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_douyin_hot, LAYOUT_ACTIVITYDOUYINHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite_and_follow, LAYOUT_ACTIVITYFAVORITEANDFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_make_money, LAYOUT_ACTIVITYMAKEMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_results, LAYOUT_ACTIVITYSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zaltalin_details, LAYOUT_ACTIVITYSKITSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zaltalin_home, LAYOUT_ACTIVITYSKITSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_page, LAYOUT_ACTIVITYSTARTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agree_terms, LAYOUT_DIALOGAGREETERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_zaltalin_follow, LAYOUT_DIALOGSKITSFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_zaltalin_list, LAYOUT_DIALOGSKITSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_coupons_ad, LAYOUT_DIALOGVIPCOUPONSAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_coupons_cutscene, LAYOUT_DIALOGVIPCOUPONSCUTSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_win_back, LAYOUT_DIALOGVIPWINBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_cps, LAYOUT_FRAGMENTLIVECPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_category, LAYOUT_FRAGMENTMAINCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_category_zaltalin, LAYOUT_FRAGMENTMAINCATEGORYSKITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home, LAYOUT_FRAGMENTMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home_follow, LAYOUT_FRAGMENTMAINHOMEFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home_recommend, LAYOUT_FRAGMENTMAINHOMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_me, LAYOUT_FRAGMENTMAINME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_cps, LAYOUT_FRAGMENTSHOPCPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_viewpager_view, LAYOUT_ITEMDIALOGVIEWPAGERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_douyin_hot, LAYOUT_ITEMDOUYINHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite_history_record_zaltalin, LAYOUT_ITEMFAVORITEHISTORYRECORDSKITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_search_history_view, LAYOUT_ITEMHEADERSEARCHHISTORYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_cps_item_product_showcase, LAYOUT_ITEMLIVECPSITEMPRODUCTSHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_cps_shopping_new, LAYOUT_ITEMLIVECPSSHOPPINGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_cps_viewpager_view, LAYOUT_ITEMLIVECPSVIEWPAGERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_shopping_cps_view, LAYOUT_ITEMLIVESHOPPINGCPSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_douyin_hot_zaltalin, LAYOUT_ITEMMAINDOUYINHOTSKITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_history_record_zaltalin, LAYOUT_ITEMMAINHISTORYRECORDSKITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_home_follow_zaltalin, LAYOUT_ITEMMAINHOMEFOLLOWSKITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_zaltalin, LAYOUT_ITEMMAINSKITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_zaltalin_ad, LAYOUT_ITEMMAINSKITSAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_zaltalin_play_and_desc_card, LAYOUT_ITEMMAINSKITSPLAYANDDESCCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_zaltalin_play_card, LAYOUT_ITEMMAINSKITSPLAYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history_record, LAYOUT_ITEMSEARCHHISTORYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history_zaltalin, LAYOUT_ITEMSEARCHHISTORYSKITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zaltalin_home_episode, LAYOUT_ITEMSKITSHOMEEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zaltalin_home_header, LAYOUT_ITEMSKITSHOMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zaltalin_home_recommend, LAYOUT_ITEMSKITSHOMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zaltalin_home_recommend_zaltalin, LAYOUT_ITEMSKITSHOMERECOMMENDSKITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zaltalin_home_zaltalin_title, LAYOUT_ITEMSKITSHOMESKITSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_auto_scroll_flipper, LAYOUT_ITEMVIPAUTOSCROLLFLIPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_banner_view, LAYOUT_ITEMVIPBANNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_discount_writing, LAYOUT_ITEMVIPDISCOUNTWRITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_zaltalin_player_controls, LAYOUT_LAYOUTSKITSPLAYERCONTROLS);
    // Insertion order does not matter, because SparseIntArray keeps its keys sorted for binary
    // search. The numeric value of each local id is what decides its dispatch group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_state, LAYOUT_LAYOUTSTATE);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException when a known layout's view has no tag.
   * The group methods throw IllegalArgumentException when the tag text does not belong to that
   * layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id yields the SparseIntArray default of 0, which the next test rejects,
    // so the method falls straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, before the group is chosen, so a missing tag fails the same way for
      // every known layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // This check runs before any tag text is compared. A view with no tag therefore gets this
        // RuntimeException, while a view with the wrong tag gets the IllegalArgumentException
        // thrown inside the group methods.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50
      switch((localizedLayoutId - 1) / 50) {
        // Example: local id 29 (fragment_shop_cps) gives (29 - 1) / 50 = 0 and lands here. Local
        // id 56 (layout_state) gives 55 / 50 = 1 and takes the next case.
        case 0: {
          return bindFirstGroup(component, view, localizedLayoutId, tag);
        }
        // Only two groups exist because the ids stop at 56. Any id from 101 up would compute group
        // 2 or higher, match no case, and fall through to return null.
        case 1: {
          return bindSecondGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts and for any group index that has no case.
    return null;
  }

  /**
   * Reverse of the tag check: turns a tag string such as "layout/layout_state_0" into
   * R.layout.layout_state. Null and unknown tags both give 0, the same value
   * INTERNAL_LAYOUT_ID_LOOKUP uses for "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns the same 0 that an unknown tag gets, without consulting the map.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null test, so a tag that is not in the table returns 0
    // instead of throwing NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose root is several views. For a known layout it still requires a tag
   * on views[0] and throws RuntimeException without one, but every path through it ends by
   * returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path ends here, including a known layout whose first view is tagged, so the result is
    // always null.
    return null;
  }

  /**
   * Looks up the variable name for a binding id in InnerBrLookup. An id outside 0 to 15 gives
   * null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one defers to. The list holds one entry, the base-adapters mapper
   * from the data-binding library, and its capacity of 1 matches that.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that library class has the same simple name as
    // this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local ids 1 to 50. Each case accepts only the exact tag string of its own layout, the
   * layout name with a "_0" suffix, and then constructs that layout's binding from the given
   * component and root view. Any other tag throws IllegalArgumentException naming the layout and
   * echoing the tag received. The method is public, so a caller that bypasses getDataBinder must
   * pass a local id: a raw resource id matches no case and returns null.
   */
  public final ViewDataBinding bindFirstGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // An id outside 1 to 50 matches no case and reaches the null at the end.
    switch(localizedLayoutId) {
      // The literal is the receiver of equals, so a null tag or a non-String tag just fails the
      // match and reaches the throw, with no NullPointerException.
      case  LAYOUT_ACTIVITYABOUT: {
        if ("layout/activity_about_0".equals(tag)) {
          return new AboutUsBindingImpl(component, view);
        }
        // The received tag goes into the message, so it shows which tag text the view actually
        // carried.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNT: {
        if ("layout/activity_account_0".equals(tag)) {
          return new AccountSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOUYINHOT: {
        if ("layout/activity_douyin_hot_0".equals(tag)) {
          return new DouyinHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_douyin_hot is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAVORITEANDFOLLOW: {
        if ("layout/activity_favorite_and_follow_0".equals(tag)) {
          return new FavoriteFollowActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_favorite_and_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      // activity_login is built with PlainLayoutBinding. The class chosen in each case decides
      // which fields and variables the caller gets back, whatever the layout name suggests.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new PlainLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new SkitPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAKEMONEY: {
        if ("layout/activity_make_money_0".equals(tag)) {
          return new RootOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_make_money is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHRESULTS: {
        if ("layout/activity_search_results_0".equals(tag)) {
          return new SearchResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_results is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSKITSDETAILS: {
        if ("layout/activity_zaltalin_details_0".equals(tag)) {
          return new ZaltalinPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zaltalin_details is invalid. Received: " + tag);
      }
      // activity_zaltalin_home uses ActivityZaltalinHomeBindingImpl, while fragment_main_category
      // uses the separate ZaltalinHomeBinding class further down; the two are not interchangeable.
      case  LAYOUT_ACTIVITYSKITSHOME: {
        if ("layout/activity_zaltalin_home_0".equals(tag)) {
          return new ActivityZaltalinHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zaltalin_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTARTPAGE: {
        if ("layout/activity_start_page_0".equals(tag)) {
          return new StartPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAGREETERMS: {
        if ("layout/dialog_agree_terms_0".equals(tag)) {
          return new PrivacyDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agree_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSKITSFOLLOW: {
        if ("layout/dialog_zaltalin_follow_0".equals(tag)) {
          return new SkitFollowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zaltalin_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSKITSLIST: {
        if ("layout/dialog_zaltalin_list_0".equals(tag)) {
          return new ZaltalinInteractionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zaltalin_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPCOUPONSAD: {
        if ("layout/dialog_vip_coupons_ad_0".equals(tag)) {
          return new VipCouponsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_coupons_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPCOUPONSCUTSCENE: {
        if ("layout/dialog_vip_coupons_cutscene_0".equals(tag)) {
          return new DialogVipCouponsCutsceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_coupons_cutscene is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPWINBACK: {
        if ("layout/dialog_vip_win_back_0".equals(tag)) {
          return new VipPayDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_win_back is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVECPS: {
        if ("layout/fragment_live_cps_0".equals(tag)) {
          return new LiveListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_cps is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINCATEGORY: {
        if ("layout/fragment_main_category_0".equals(tag)) {
          return new ZaltalinHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_category is invalid. Received: " + tag);
      }
      // Local id 24: fragment_main_category_zaltalin is bound with LoadStateListBinding, and the
      // second group's layout_state uses the separate LoadStateBindingImpl.
      case  LAYOUT_FRAGMENTMAINCATEGORYSKITS: {
        if ("layout/fragment_main_category_zaltalin_0".equals(tag)) {
          return new LoadStateListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_category_zaltalin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINHOME: {
        if ("layout/fragment_main_home_0".equals(tag)) {
          return new ZaltalinPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINHOMEFOLLOW: {
        if ("layout/fragment_main_home_follow_0".equals(tag)) {
          return new FollowZaltalinGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_home_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINHOMERECOMMEND: {
        if ("layout/fragment_main_home_recommend_0".equals(tag)) {
          return new ZaltalinPlayerControlsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_home_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINME: {
        if ("layout/fragment_main_me_0".equals(tag)) {
          return new MeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_me is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPCPS: {
        if ("layout/fragment_shop_cps_0".equals(tag)) {
          return new FragmentShopCpsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_cps is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIALOGVIEWPAGERVIEW: {
        if ("layout/item_dialog_viewpager_view_0".equals(tag)) {
          return new ItemDialogViewpagerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_viewpager_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOUYINHOT: {
        if ("layout/item_douyin_hot_0".equals(tag)) {
          return new SkitInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_douyin_hot is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAVORITEHISTORYRECORDSKITS: {
        if ("layout/item_favorite_history_record_zaltalin_0".equals(tag)) {
          return new ItemFavoriteHistoryRecordZaltalinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favorite_history_record_zaltalin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADERSEARCHHISTORYVIEW: {
        if ("layout/item_header_search_history_view_0".equals(tag)) {
          return new SearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header_search_history_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVECPSITEMPRODUCTSHOWCASE: {
        if ("layout/item_live_cps_item_product_showcase_0".equals(tag)) {
          return new LiveProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_cps_item_product_showcase is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVECPSSHOPPINGNEW: {
        if ("layout/item_live_cps_shopping_new_0".equals(tag)) {
          return new LiveInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_cps_shopping_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVECPSVIEWPAGERVIEW: {
        if ("layout/item_live_cps_viewpager_view_0".equals(tag)) {
          return new RoundedImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_cps_viewpager_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVESHOPPINGCPSVIEW: {
        if ("layout/item_live_shopping_cps_view_0".equals(tag)) {
          return new ItemLiveShoppingCpsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_shopping_cps_view is invalid. Received: " + tag);
      }
      // item_main_douyin_hot_zaltalin is bound with ZaltalinItemBindingImpl.
      // item_zaltalin_home_header uses the separate ZaltalinItemBinding class, so editing one of
      // these two layouts does not change the other's binding.
      case  LAYOUT_ITEMMAINDOUYINHOTSKITS: {
        if ("layout/item_main_douyin_hot_zaltalin_0".equals(tag)) {
          return new ZaltalinItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_douyin_hot_zaltalin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINHISTORYRECORDSKITS: {
        if ("layout/item_main_history_record_zaltalin_0".equals(tag)) {
          return new ItemMainHistoryRecordZaltalinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_history_record_zaltalin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINHOMEFOLLOWSKITS: {
        if ("layout/item_main_home_follow_zaltalin_0".equals(tag)) {
          return new FollowZaltalinCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_home_follow_zaltalin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSKITS: {
        if ("layout/item_main_zaltalin_0".equals(tag)) {
          return new ItemMainZaltalinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_zaltalin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSKITSAD: {
        if ("layout/item_main_zaltalin_ad_0".equals(tag)) {
          return new AdContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_zaltalin_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSKITSPLAYANDDESCCARD: {
        if ("layout/item_main_zaltalin_play_and_desc_card_0".equals(tag)) {
          return new ItemMainZaltalinPlayAndDescCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_zaltalin_play_and_desc_card is invalid. Received: " + tag);
      }
      // The play card uses ItemMainZaltalinPlayCardBinding, while the play-and-description card
      // just above uses its own ItemMainZaltalinPlayAndDescCardBindingImpl. A view from one layout
      // fails the other's tag check.
      case  LAYOUT_ITEMMAINSKITSPLAYCARD: {
        if ("layout/item_main_zaltalin_play_card_0".equals(tag)) {
          return new ItemMainZaltalinPlayCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_zaltalin_play_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHISTORYRECORD: {
        if ("layout/item_search_history_record_0".equals(tag)) {
          return new SearchRecordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHISTORYSKITS: {
        if ("layout/item_search_history_zaltalin_0".equals(tag)) {
          return new ItemZaltalinCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history_zaltalin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSKITSHOMEEPISODE: {
        if ("layout/item_zaltalin_home_episode_0".equals(tag)) {
          return new ItemZaltalinEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zaltalin_home_episode is invalid. Received: " + tag);
      }
      // Uses ZaltalinItemBinding, a different imported class from the ZaltalinItemBindingImpl used
      // for local id 38.
      case  LAYOUT_ITEMSKITSHOMEHEADER: {
        if ("layout/item_zaltalin_home_header_0".equals(tag)) {
          return new ZaltalinItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zaltalin_home_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSKITSHOMERECOMMEND: {
        if ("layout/item_zaltalin_home_recommend_0".equals(tag)) {
          return new ZaltalinRecommendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zaltalin_home_recommend is invalid. Received: " + tag);
      }
      // Local id 50 is the last case in this group, because (50 - 1) / 50 = 0 routes it here
      // rather than to bindSecondGroup.
      case  LAYOUT_ITEMSKITSHOMERECOMMENDSKITS: {
        if ("layout/item_zaltalin_home_recommend_zaltalin_0".equals(tag)) {
          return new ZaltalinBannerBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zaltalin_home_recommend_zaltalin is invalid. Received: " + tag);
      }
    }
    // Reached only for ids this switch does not list, such as 0, or 51 when this method is called
    // directly.
    return null;
  }

  /**
   * Same tag rule as bindFirstGroup, for local ids 51 to 56, the ids for which (id - 1) / 50
   * equals 1.
   */
  public final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // getDataBinder would also route ids 57 to 100 here, and with no matching case they return
    // null.
    switch(localizedLayoutId) {
      // Local id 51, the first id routed to this group.
      case  LAYOUT_ITEMSKITSHOMESKITSTITLE: {
        if ("layout/item_zaltalin_home_zaltalin_title_0".equals(tag)) {
          return new ZaltalinTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zaltalin_home_zaltalin_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPAUTOSCROLLFLIPPER: {
        if ("layout/item_vip_auto_scroll_flipper_0".equals(tag)) {
          return new VipInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_auto_scroll_flipper is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPBANNERVIEW: {
        if ("layout/item_vip_banner_view_0".equals(tag)) {
          return new SkitCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_banner_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPDISCOUNTWRITING: {
        if ("layout/item_vip_discount_writing_0".equals(tag)) {
          return new VipDiscountWritingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_discount_writing is invalid. Received: " + tag);
      }
      // layout_zaltalin_player_controls is bound with ZaltalinDetailBindingImpl, while
      // ZaltalinPlayerControlsBinding serves fragment_main_home_recommend. Go by this pairing, not
      // the class names, when changing either layout.
      case  LAYOUT_LAYOUTSKITSPLAYERCONTROLS: {
        if ("layout/layout_zaltalin_player_controls_0".equals(tag)) {
          return new ZaltalinDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zaltalin_player_controls is invalid. Received: " + tag);
      }
      // Local id 56, the highest assigned: getDataBinder computes (56 - 1) / 50 = 1 for it.
      case  LAYOUT_LAYOUTSTATE: {
        if ("layout/layout_state_0".equals(tag)) {
          return new LoadStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_state is invalid. Received: " + tag);
      }
    }
    // Null for any id outside 51 to 56.
    return null;
  }

  /**
   * Maps binding variable ids to their names; convertBrIdToString is its only reader here. The ids
   * run without gaps from 0 to 15, exactly filling the initial capacity of 16.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 holds the "_all" entry, so the named variables start at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "appConfig");
      sKeys.put(2, "history_item");
      sKeys.put(3, "index");
      sKeys.put(4, "info");
      sKeys.put(5, "interaction");
      sKeys.put(6, "item");
      sKeys.put(7, "live_info");
      sKeys.put(8, "live_product");
      sKeys.put(9, "search_history_item");
      sKeys.put(10, "zaltalin");
      sKeys.put(11, "title");
      // userInfo (12) and user_info (13) are distinct names with distinct ids, and a lookup
      // returns exactly the spelling stored for that id.
      sKeys.put(12, "userInfo");
      sKeys.put(13, "user_info");
      sKeys.put(14, "viewModel");
      // 15 is the highest id, so convertBrIdToString returns null for anything above it.
      sKeys.put(15, "vip_discount");
    }
  }

  /**
   * Maps each tag string to its layout resource id for getLayoutId. Its keys are the same 56
   * strings the bind methods compare against, so a tag accepted there also resolves here. Both
   * places must change together when a layout is added or renamed.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Each key is "layout/", then the layout name, then "_0". For example, activity_about
      // becomes "layout/activity_about_0".
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_douyin_hot_0", R.layout.activity_douyin_hot);
      sKeys.put("layout/activity_favorite_and_follow_0", R.layout.activity_favorite_and_follow);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_make_money_0", R.layout.activity_make_money);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_results_0", R.layout.activity_search_results);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_zaltalin_details_0", R.layout.activity_zaltalin_details);
      sKeys.put("layout/activity_zaltalin_home_0", R.layout.activity_zaltalin_home);
      sKeys.put("layout/activity_start_page_0", R.layout.activity_start_page);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/dialog_agree_terms_0", R.layout.dialog_agree_terms);
      sKeys.put("layout/dialog_zaltalin_follow_0", R.layout.dialog_zaltalin_follow);
      sKeys.put("layout/dialog_zaltalin_list_0", R.layout.dialog_zaltalin_list);
      sKeys.put("layout/dialog_vip_coupons_ad_0", R.layout.dialog_vip_coupons_ad);
      sKeys.put("layout/dialog_vip_coupons_cutscene_0", R.layout.dialog_vip_coupons_cutscene);
      sKeys.put("layout/dialog_vip_win_back_0", R.layout.dialog_vip_win_back);
      sKeys.put("layout/fragment_live_cps_0", R.layout.fragment_live_cps);
      sKeys.put("layout/fragment_main_category_0", R.layout.fragment_main_category);
      sKeys.put("layout/fragment_main_category_zaltalin_0", R.layout.fragment_main_category_zaltalin);
      sKeys.put("layout/fragment_main_home_0", R.layout.fragment_main_home);
      sKeys.put("layout/fragment_main_home_follow_0", R.layout.fragment_main_home_follow);
      sKeys.put("layout/fragment_main_home_recommend_0", R.layout.fragment_main_home_recommend);
      sKeys.put("layout/fragment_main_me_0", R.layout.fragment_main_me);
      sKeys.put("layout/fragment_shop_cps_0", R.layout.fragment_shop_cps);
      sKeys.put("layout/item_dialog_viewpager_view_0", R.layout.item_dialog_viewpager_view);
      sKeys.put("layout/item_douyin_hot_0", R.layout.item_douyin_hot);
      sKeys.put("layout/item_favorite_history_record_zaltalin_0", R.layout.item_favorite_history_record_zaltalin);
      sKeys.put("layout/item_header_search_history_view_0", R.layout.item_header_search_history_view);
      sKeys.put("layout/item_live_cps_item_product_showcase_0", R.layout.item_live_cps_item_product_showcase);
      sKeys.put("layout/item_live_cps_shopping_new_0", R.layout.item_live_cps_shopping_new);
      sKeys.put("layout/item_live_cps_viewpager_view_0", R.layout.item_live_cps_viewpager_view);
      sKeys.put("layout/item_live_shopping_cps_view_0", R.layout.item_live_shopping_cps_view);
      sKeys.put("layout/item_main_douyin_hot_zaltalin_0", R.layout.item_main_douyin_hot_zaltalin);
      sKeys.put("layout/item_main_history_record_zaltalin_0", R.layout.item_main_history_record_zaltalin);
      sKeys.put("layout/item_main_home_follow_zaltalin_0", R.layout.item_main_home_follow_zaltalin);
      sKeys.put("layout/item_main_zaltalin_0", R.layout.item_main_zaltalin);
      sKeys.put("layout/item_main_zaltalin_ad_0", R.layout.item_main_zaltalin_ad);
      sKeys.put("layout/item_main_zaltalin_play_and_desc_card_0", R.layout.item_main_zaltalin_play_and_desc_card);
      sKeys.put("layout/item_main_zaltalin_play_card_0", R.layout.item_main_zaltalin_play_card);
      sKeys.put("layout/item_search_history_record_0", R.layout.item_search_history_record);
      sKeys.put("layout/item_search_history_zaltalin_0", R.layout.item_search_history_zaltalin);
      sKeys.put("layout/item_zaltalin_home_episode_0", R.layout.item_zaltalin_home_episode);
      sKeys.put("layout/item_zaltalin_home_header_0", R.layout.item_zaltalin_home_header);
      sKeys.put("layout/item_zaltalin_home_recommend_0", R.layout.item_zaltalin_home_recommend);
      sKeys.put("layout/item_zaltalin_home_recommend_zaltalin_0", R.layout.item_zaltalin_home_recommend_zaltalin);
      sKeys.put("layout/item_zaltalin_home_zaltalin_title_0", R.layout.item_zaltalin_home_zaltalin_title);
      sKeys.put("layout/item_vip_auto_scroll_flipper_0", R.layout.item_vip_auto_scroll_flipper);
      sKeys.put("layout/item_vip_banner_view_0", R.layout.item_vip_banner_view);
      sKeys.put("layout/item_vip_discount_writing_0", R.layout.item_vip_discount_writing);
      sKeys.put("layout/layout_zaltalin_player_controls_0", R.layout.layout_zaltalin_player_controls);
      // Last of the 56 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/layout_state_0", R.layout.layout_state);
    }
  }
}
