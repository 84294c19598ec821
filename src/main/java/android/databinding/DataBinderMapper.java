/*
 * Resolves data binding for the app's bound layouts in two directions: from the tag string on a
 * root view to a layout resource id, and from that id to the binding class that wraps the inflated
 * view. When DataBindingUtil has only a view, it calls getLayoutId and then getDataBinder with the
 * id it got back. The two switches must therefore list the same layouts, or a tagged view finds an
 * id with no binding. convertBrIdToString turns the variable ids in BR back into their names.
 * Nothing here keeps state, and an unknown key yields null or 0 rather than an exception.
 */
package android.databinding;

import android.view.View;

import com.zalratec.vmnovel.BR;
import com.zalratec.vmnovel.R;
import com.zalratec.vmnovel.databinding.ActivityLaunchBinding;
import com.zalratec.vmnovel.databinding.BookItemBinding;
import com.zalratec.vmnovel.databinding.BookItemBinding2;
import com.zalratec.vmnovel.databinding.BookKeyFeedbackBinding;
import com.zalratec.vmnovel.databinding.BookRackBinding;
import com.zalratec.vmnovel.databinding.BookRackBinding2;
import com.zalratec.vmnovel.databinding.BookRackBinding3;
import com.zalratec.vmnovel.databinding.BookRackBinding4;
import com.zalratec.vmnovel.databinding.BookRackEditBinding;
import com.zalratec.vmnovel.databinding.BookRackFragmentBinding;
import com.zalratec.vmnovel.databinding.BookRackRecommendBinding;
import com.zalratec.vmnovel.databinding.BookRackSearchBinding;
import com.zalratec.vmnovel.databinding.CatalogBinding;
import com.zalratec.vmnovel.databinding.ChapterItemBinding;
import com.zalratec.vmnovel.databinding.ClassifyBinding;
import com.zalratec.vmnovel.databinding.ClassifyContentBinding;
import com.zalratec.vmnovel.databinding.ClassifySearchBinding;
import com.zalratec.vmnovel.databinding.DetailHeaderBinding2;
import com.zalratec.vmnovel.databinding.DetailHeaderBinding3;
import com.zalratec.vmnovel.databinding.DetailHeaderBindingImpl;
import com.zalratec.vmnovel.databinding.DetailPageBinding;
import com.zalratec.vmnovel.databinding.FeedbackActivityBinding;
import com.zalratec.vmnovel.databinding.FragmentBookRackBinding;
import com.zalratec.vmnovel.databinding.HistoryBinding;
import com.zalratec.vmnovel.databinding.ItShujiaBindingImpl;
import com.zalratec.vmnovel.databinding.HomeBinding2;
import com.zalratec.vmnovel.databinding.ItemBookRankBinding;
import com.zalratec.vmnovel.databinding.MineBinding;
import com.zalratec.vmnovel.databinding.MineFragmentBinding;
import com.zalratec.vmnovel.databinding.MineFragmentBinding2;
import com.zalratec.vmnovel.databinding.MineFragmentBinding3;
import com.zalratec.vmnovel.databinding.PlayerControlsBinding;
import com.zalratec.vmnovel.databinding.RankBinding;
import com.zalratec.vmnovel.databinding.RankBinding2;
import com.zalratec.vmnovel.databinding.RankBinding3;
import com.zalratec.vmnovel.databinding.RefreshBinding;
import com.zalratec.vmnovel.databinding.SettingBinding;
import com.zalratec.vmnovel.databinding.SexSelectBinding;
import com.zalratec.vmnovel.databinding.SexSelectTitleBinding;
import com.zalratec.vmnovel.databinding.TipDialogBinding;
import com.zalratec.vmnovel.databinding.TipDialogBinding2;
import com.zalratec.vmnovel.databinding.UserPrefsBinding;
import com.zalratec.vmnovel.databinding.VipBinding;
import com.zalratec.vmnovel.databinding.WordSearchBindingImpl;
import com.zalratec.vmnovel.databinding.FgClassifyBindingImpl;
import com.zalratec.vmnovel.databinding.FgRankBindingImpl;
import com.zalratec.vmnovel.databinding.FgClassify2BindingImpl;
import com.zalratec.vmnovel.databinding.FgClassify3BindingImpl;
import com.zalratec.vmnovel.databinding.FgClassify6ChildBindingImpl;
import com.zalratec.vmnovel.databinding.FgClassify7BindingImpl;
import com.zalratec.vmnovel.databinding.FgClassify9BindingImpl;
import com.zalratec.vmnovel.databinding.FgClassifyrank2BindingImpl;
import com.zalratec.vmnovel.databinding.FgClassifyrank6BindingImpl;
import com.zalratec.vmnovel.databinding.FgRank6BindingImpl;
import com.zalratec.vmnovel.databinding.FgRank7BindingImpl;
import com.zalratec.vmnovel.databinding.FgRank8BindingImpl;
import com.zalratec.vmnovel.databinding.FgRank9BindingImpl;
import com.zalratec.vmnovel.databinding.FgWanjie7BindingImpl;
import com.zalratec.vmnovel.databinding.ItClassifyBindingImpl;
import com.zalratec.vmnovel.databinding.ItRankBindingImpl;
import com.zalratec.vmnovel.databinding.ItRankTitleBindingImpl;
import com.zalratec.vmnovel.databinding.VwNoNetRetryBindingImpl;
import com.zalratec.vmnovel.databinding.VwNoDataReloadBindingImpl;
import com.zalratec.vmnovel.databinding.VwRankNoDataBindingImpl;
import com.zalratec.vmnovel.databinding.FgRecyclerviewRefreshBindingImpl;
import com.zalratec.vmnovel.databinding.ItBookInfoBindingImpl;
import com.zalratec.vmnovel.databinding.ItBookMode2BindingImpl;
import com.zalratec.vmnovel.databinding.ItRankfg3BindingImpl;
import com.zalratec.vmnovel.databinding.ItCommentBindingImpl;
import com.zalratec.vmnovel.databinding.ItComment6BindingImpl;
import com.zalratec.vmnovel.databinding.ItComment7BindingImpl;
import com.zalratec.vmnovel.databinding.HeaderDetail6BindingImpl;
import com.zalratec.vmnovel.databinding.ItDetailComment6BindingImpl;
import com.zalratec.vmnovel.databinding.ItAuthorTitle6BindingImpl;
import com.zalratec.vmnovel.databinding.ItBookInfo6BindingImpl;
import com.zalratec.vmnovel.databinding.AtReadSettingsBindingImpl;
import com.zalratec.vmnovel.databinding.AtLoginBindingImpl;
import com.zalratec.vmnovel.databinding.AtLogin4BindingImpl;
import com.zalratec.vmnovel.databinding.AtLogin5BindingImpl;
import com.zalratec.vmnovel.databinding.FgMine3BindingImpl;
import com.zalratec.vmnovel.databinding.FgMine8BindingImpl;
import com.zalratec.vmnovel.databinding.AtVip2BindingImpl;
import com.zalratec.vmnovel.databinding.AtVip3BindingImpl;
import com.zalratec.vmnovel.databinding.ItVipatProduct4BindingImpl;
import com.zalratec.vmnovel.databinding.ItVipatPayWayBindingImpl;
import com.zalratec.vmnovel.databinding.ItVipatDividerLine5BindingImpl;

/**
 * What DataBindingUtil asks of the app: the binding class of each bound layout, the layout of each
 * root tag, and the names of the BR ids.
 */
class DataBinderMapper {

    /** The app's minSdkVersion; ViewDataBinding reads it to decide how views carry their binding. */
    static final int TARGET_MIN_SDK = 19;

    /**
     * Builds a new binding for one inflated view, chosen by layoutId alone. The view and the
     * component go straight to the binding's constructor. Class names don't follow layout names,
     * so read the table and not the names: fg_rank_3 gives RankBinding2, rank_6_child_view gives
     * RankBinding, and fg_book_rack gives BookRackBinding4.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Java requires every case label to be a compile-time constant. This switch therefore
        // needs R.layout fields that are final, and it won't compile if two listed layout ids are
        // equal. Nothing is cached here, so each call constructs a new binding object.
        switch (layoutId) {
            case R.layout.at_classify_rank:
                return new ClassifyBinding(bindingComponent, view);
            // at_feedbacklist is bound by FeedbackActivityBinding, while at_find_book, just below,
            // gets BookKeyFeedbackBinding. The two feedback-named classes belong to different
            // layouts and are not interchangeable.
            case R.layout.at_feedbacklist:
                return new FeedbackActivityBinding(bindingComponent, view);
            case R.layout.at_find_book:
                return new BookKeyFeedbackBinding(bindingComponent, view);
            case R.layout.at_home:
                return new HomeBinding2(bindingComponent, view);
            case R.layout.at_launch:
                return new ActivityLaunchBinding(bindingComponent, view);
            case R.layout.at_user_prefs:
                return new UserPrefsBinding(bindingComponent, view);
            // at_vip4 is the only vip layout bound by VipBinding. at_vip2 and at_vip3 further down
            // have their own Impl classes.
            case R.layout.at_vip4:
                return new VipBinding(bindingComponent, view);
            case R.layout.book_item:
                return new BookItemBinding(bindingComponent, view);
            case R.layout.book_item_2:
                return new BookItemBinding2(bindingComponent, view);
            // The book rack layouts are not in numeric order, and their bindings are not numbered
            // to match. fg_book_rack_4 gives BookRackBinding, fg_book_rack_2 gives
            // BookRackBinding2, fg_book_rack_8 gives BookRackBinding3, and fg_book_rack with no
            // number gives BookRackBinding4.
            case R.layout.fg_book_rack_4:
                return new BookRackBinding(bindingComponent, view);
            case R.layout.fg_book_rack_2:
                return new BookRackBinding2(bindingComponent, view);
            case R.layout.fg_book_rack_8:
                return new BookRackBinding3(bindingComponent, view);
            case R.layout.fg_book_rack:
                return new BookRackBinding4(bindingComponent, view);
            case R.layout.fg_book_rack_5:
                return new BookRackFragmentBinding(bindingComponent, view);
            case R.layout.fg_book_rack_6:
                return new BookRackRecommendBinding(bindingComponent, view);
            case R.layout.catalog:
                return new CatalogBinding(bindingComponent, view);
            case R.layout.classify_search:
                return new ClassifySearchBinding(bindingComponent, view);
            // detail_header is the only header whose class has the Impl suffix; detail_header_2
            // and detail_header_3 map to DetailHeaderBinding2 and DetailHeaderBinding3.
            case R.layout.detail_header:
                return new DetailHeaderBindingImpl(bindingComponent, view);
            case R.layout.detail_header_2:
                return new DetailHeaderBinding2(bindingComponent, view);
            case R.layout.detail_header_3:
                return new DetailHeaderBinding3(bindingComponent, view);
            case R.layout.detail_page:
                return new DetailPageBinding(bindingComponent, view);
            // fg_book_rack_3 and fg_book_rack_7 sit apart from the other rack layouts and map to
            // BookRackSearchBinding and BookRackEditBinding. fg_book_rack_9 further down gives
            // FragmentBookRackBinding.
            case R.layout.fg_book_rack_3:
                return new BookRackSearchBinding(bindingComponent, view);
            case R.layout.fg_book_rack_7:
                return new BookRackEditBinding(bindingComponent, view);
            // fg_classifyrank_8 is bound by WordSearchBindingImpl, so searching class names for
            // the layout's name won't find its binding.
            case R.layout.fg_classifyrank_8:
                return new WordSearchBindingImpl(bindingComponent, view);
            // The mine layouts are split across two naming schemes. fg_mine_6, 7 and 9 give
            // MineFragmentBinding3, MineFragmentBinding and MineFragmentBinding2. fg_mine_3 and
            // fg_mine_8 further down give FgMine3BindingImpl and FgMine8BindingImpl, and mine
            // gives MineBinding.
            case R.layout.fg_mine_6:
                return new MineFragmentBinding3(bindingComponent, view);
            case R.layout.fg_mine_7:
                return new MineFragmentBinding(bindingComponent, view);
            case R.layout.fg_mine_9:
                return new MineFragmentBinding2(bindingComponent, view);
            case R.layout.fg_rank_3:
                return new RankBinding2(bindingComponent, view);
            // fg_xinshu_7 is bound by RefreshBinding, a class name unrelated to the layout name.
            case R.layout.fg_xinshu_7:
                return new RefreshBinding(bindingComponent, view);
            case R.layout.fg_book_rack_9:
                return new FragmentBookRackBinding(bindingComponent, view);
            case R.layout.history:
                return new HistoryBinding(bindingComponent, view);
            case R.layout.it_shujia:
                return new ItShujiaBindingImpl(bindingComponent, view);
            // it_catalog, the item layout, gives ChapterItemBinding, while catalog above gives
            // CatalogBinding.
            case R.layout.it_catalog:
                return new ChapterItemBinding(bindingComponent, view);
            case R.layout.mine:
                return new MineBinding(bindingComponent, view);
            case R.layout.player_controls:
                return new PlayerControlsBinding(bindingComponent, view);
            // rank_3 gives RankBinding3 and rank_6_child_view gives RankBinding. Together with
            // fg_rank_3 giving RankBinding2, the three Rank bindings belong to three unrelated
            // layout names.
            case R.layout.rank_3:
                return new RankBinding3(bindingComponent, view);
            case R.layout.rank_6_child_view:
                return new RankBinding(bindingComponent, view);
            case R.layout.setting:
                return new SettingBinding(bindingComponent, view);
            case R.layout.sex_select:
                return new SexSelectBinding(bindingComponent, view);
            case R.layout.sex_select_title:
                return new SexSelectTitleBinding(bindingComponent, view);
            // vw_no_book and vw_no_net are bound as TipDialogBinding and TipDialogBinding2.
            // vw_no_net_retry further down has its own VwNoNetRetryBindingImpl.
            case R.layout.vw_no_book:
                return new TipDialogBinding(bindingComponent, view);
            case R.layout.vw_no_net:
                return new TipDialogBinding2(bindingComponent, view);
            // From here on, most bindings are named after their layout plus an Impl suffix; for
            // example, fg_classify_2 gives FgClassify2BindingImpl. fg_classifyrank_5, the two
            // it_book_rank_info layouts and at_login6/at_login7 are the exceptions.
            case R.layout.fg_classify:
                return new FgClassifyBindingImpl(bindingComponent, view);
            case R.layout.fg_rank:
                return new FgRankBindingImpl(bindingComponent, view);
            case R.layout.fg_classify_2:
                return new FgClassify2BindingImpl(bindingComponent, view);
            case R.layout.fg_classify_3:
                return new FgClassify3BindingImpl(bindingComponent, view);
            case R.layout.fg_classify_6_child:
                return new FgClassify6ChildBindingImpl(bindingComponent, view);
            case R.layout.fg_classify_7:
                return new FgClassify7BindingImpl(bindingComponent, view);
            case R.layout.fg_classify_9:
                return new FgClassify9BindingImpl(bindingComponent, view);
            case R.layout.fg_classifyrank_2:
                return new FgClassifyrank2BindingImpl(bindingComponent, view);
            // fg_classifyrank_5 breaks the pattern of its neighbours and gives
            // ClassifyContentBinding.
            case R.layout.fg_classifyrank_5:
                return new ClassifyContentBinding(bindingComponent, view);
            case R.layout.fg_classifyrank_6:
                return new FgClassifyrank6BindingImpl(bindingComponent, view);
            case R.layout.fg_rank_6:
                return new FgRank6BindingImpl(bindingComponent, view);
            case R.layout.fg_rank_7:
                return new FgRank7BindingImpl(bindingComponent, view);
            case R.layout.fg_rank_8:
                return new FgRank8BindingImpl(bindingComponent, view);
            case R.layout.fg_rank_9:
                return new FgRank9BindingImpl(bindingComponent, view);
            case R.layout.fg_wanjie_7:
                return new FgWanjie7BindingImpl(bindingComponent, view);
            case R.layout.it_classify:
                return new ItClassifyBindingImpl(bindingComponent, view);
            case R.layout.it_rank:
                return new ItRankBindingImpl(bindingComponent, view);
            case R.layout.it_rank_title:
                return new ItRankTitleBindingImpl(bindingComponent, view);
            // it_book_rank_info_7 and it_book_rank_info_8 share ItemBookRankBinding, so that one
            // class must be able to bind either inflated view. A change to the views it looks up
            // has to hold in both layouts. The two layouts still need separate case labels because
            // each is its own resource id.
            case R.layout.it_book_rank_info_7:
                return new ItemBookRankBinding(bindingComponent, view);
            case R.layout.it_book_rank_info_8:
                return new ItemBookRankBinding(bindingComponent, view);
            // The three vw_ layouts here each have their own Impl class, unlike vw_no_book and
            // vw_no_net above.
            case R.layout.vw_no_net_retry:
                return new VwNoNetRetryBindingImpl(bindingComponent, view);
            case R.layout.vw_no_data_reload:
                return new VwNoDataReloadBindingImpl(bindingComponent, view);
            case R.layout.vw_rank_no_data:
                return new VwRankNoDataBindingImpl(bindingComponent, view);
            case R.layout.fg_recyclerview_refresh:
                return new FgRecyclerviewRefreshBindingImpl(bindingComponent, view);
            case R.layout.it_book_info:
                return new ItBookInfoBindingImpl(bindingComponent, view);
            case R.layout.it_book_mode_2:
                return new ItBookMode2BindingImpl(bindingComponent, view);
            case R.layout.it_rankfg_3:
                return new ItRankfg3BindingImpl(bindingComponent, view);
            case R.layout.it_comment:
                return new ItCommentBindingImpl(bindingComponent, view);
            case R.layout.it_comment_6:
                return new ItComment6BindingImpl(bindingComponent, view);
            case R.layout.it_comment_7:
                return new ItComment7BindingImpl(bindingComponent, view);
            case R.layout.header_detail_6:
                return new HeaderDetail6BindingImpl(bindingComponent, view);
            case R.layout.it_detail_comment_6:
                return new ItDetailComment6BindingImpl(bindingComponent, view);
            case R.layout.it_author_title_6:
                return new ItAuthorTitle6BindingImpl(bindingComponent, view);
            case R.layout.it_book_info6:
                return new ItBookInfo6BindingImpl(bindingComponent, view);
            case R.layout.at_read_settings:
                return new AtReadSettingsBindingImpl(bindingComponent, view);
            // at_login, at_login6 and at_login7 all yield AtLoginBindingImpl, so all three layouts
            // must keep the views that class reads. at_login_4 and at_login_5, written with
            // underscores, have their own classes.
            case R.layout.at_login:
                return new AtLoginBindingImpl(bindingComponent, view);
            case R.layout.at_login6:
                return new AtLoginBindingImpl(bindingComponent, view);
            case R.layout.at_login7:
                return new AtLoginBindingImpl(bindingComponent, view);
            case R.layout.at_login_4:
                return new AtLogin4BindingImpl(bindingComponent, view);
            case R.layout.at_login_5:
                return new AtLogin5BindingImpl(bindingComponent, view);
            case R.layout.fg_mine_3:
                return new FgMine3BindingImpl(bindingComponent, view);
            case R.layout.fg_mine_8:
                return new FgMine8BindingImpl(bindingComponent, view);
            case R.layout.at_vip2:
                return new AtVip2BindingImpl(bindingComponent, view);
            case R.layout.at_vip3:
                return new AtVip3BindingImpl(bindingComponent, view);
            // The it_vipat item layouts each map to a binding named after the full layout name,
            // including the trailing digit where there is one.
            case R.layout.it_vipat_product4:
                return new ItVipatProduct4BindingImpl(bindingComponent, view);
            case R.layout.it_vipat_pay_way:
                return new ItVipatPayWayBindingImpl(bindingComponent, view);
            case R.layout.it_vipat_divider_line5:
                return new ItVipatDividerLine5BindingImpl(bindingComponent, view);
        }
        // Reached for any id not listed, including the 0 that getLayoutId returns for an unknown
        // tag. A caller chaining the two lookups therefore gets null for a view that isn't a bound
        // layout and must check for it.
        return null;
    }

    /** No bound layout has a merge root, so none binds several root views. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null whatever the id, so a caller that passes several root views never gets a
        // binding, even for a layout listed above.
        return null;
    }

    /**
     * Maps the tag that a bound layout carries on its root view back to that layout's resource id,
     * which is the id getDataBinder expects. The tag is "layout/", then the layout file name, then
     * "_0". For example, "layout/fg_rank_3_0" gives R.layout.fg_rank_3, which getDataBinder turns
     * into RankBinding2. Matching is exact and case-sensitive, so "layout/fg_rank_3" without the
     * suffix falls through to 0.
     */
    int getLayoutId(String tag) {
        // A view without a tag is not a bound layout. The method returns before the switch because
        // a Java switch on a null String throws NullPointerException.
        if (tag == null) {
            return 0;
        }
        // String case labels must be distinct constants. The list has to stay in step with the
        // cases in getDataBinder, because an id returned here with no case there ends in null.
        switch (tag) {
            case "layout/at_classify_rank_0":
                return R.layout.at_classify_rank;
            case "layout/at_feedbacklist_0":
                return R.layout.at_feedbacklist;
            case "layout/at_find_book_0":
                return R.layout.at_find_book;
            case "layout/at_home_0":
                return R.layout.at_home;
            case "layout/at_launch_0":
                return R.layout.at_launch;
            case "layout/at_user_prefs_0":
                return R.layout.at_user_prefs;
            case "layout/at_vip4_0":
                return R.layout.at_vip4;
            case "layout/book_item_0":
                return R.layout.book_item;
            case "layout/book_item_2_0":
                return R.layout.book_item_2;
            case "layout/fg_book_rack_4_0":
                return R.layout.fg_book_rack_4;
            case "layout/fg_book_rack_2_0":
                return R.layout.fg_book_rack_2;
            case "layout/fg_book_rack_8_0":
                return R.layout.fg_book_rack_8;
            // fg_book_rack has no number, so its tag is "layout/fg_book_rack_0". The trailing _0
            // is a suffix on every tag and not the layout's number; fg_book_rack_2, for instance,
            // appears as "layout/fg_book_rack_2_0".
            case "layout/fg_book_rack_0":
                return R.layout.fg_book_rack;
            case "layout/fg_book_rack_5_0":
                return R.layout.fg_book_rack_5;
            case "layout/fg_book_rack_6_0":
                return R.layout.fg_book_rack_6;
            case "layout/catalog_0":
                return R.layout.catalog;
            case "layout/classify_search_0":
                return R.layout.classify_search;
            case "layout/detail_header_0":
                return R.layout.detail_header;
            case "layout/detail_header_2_0":
                return R.layout.detail_header_2;
            case "layout/detail_header_3_0":
                return R.layout.detail_header_3;
            case "layout/detail_page_0":
                return R.layout.detail_page;
            case "layout/fg_book_rack_3_0":
                return R.layout.fg_book_rack_3;
            case "layout/fg_book_rack_7_0":
                return R.layout.fg_book_rack_7;
            case "layout/fg_classifyrank_8_0":
                return R.layout.fg_classifyrank_8;
            case "layout/fg_mine_6_0":
                return R.layout.fg_mine_6;
            case "layout/fg_mine_7_0":
                return R.layout.fg_mine_7;
            case "layout/fg_mine_9_0":
                return R.layout.fg_mine_9;
            case "layout/fg_rank_3_0":
                return R.layout.fg_rank_3;
            case "layout/fg_xinshu_7_0":
                return R.layout.fg_xinshu_7;
            case "layout/fg_book_rack_9_0":
                return R.layout.fg_book_rack_9;
            case "layout/history_0":
                return R.layout.history;
            case "layout/it_shujia_0":
                return R.layout.it_shujia;
            case "layout/it_catalog_0":
                return R.layout.it_catalog;
            case "layout/mine_0":
                return R.layout.mine;
            case "layout/player_controls_0":
                return R.layout.player_controls;
            case "layout/rank_3_0":
                return R.layout.rank_3;
            case "layout/rank_6_child_view_0":
                return R.layout.rank_6_child_view;
            case "layout/setting_0":
                return R.layout.setting;
            case "layout/sex_select_0":
                return R.layout.sex_select;
            case "layout/sex_select_title_0":
                return R.layout.sex_select_title;
            case "layout/vw_no_book_0":
                return R.layout.vw_no_book;
            case "layout/vw_no_net_0":
                return R.layout.vw_no_net;
            case "layout/fg_classify_0":
                return R.layout.fg_classify;
            case "layout/fg_rank_0":
                return R.layout.fg_rank;
            case "layout/fg_classify_2_0":
                return R.layout.fg_classify_2;
            case "layout/fg_classify_3_0":
                return R.layout.fg_classify_3;
            case "layout/fg_classify_6_child_0":
                return R.layout.fg_classify_6_child;
            case "layout/fg_classify_7_0":
                return R.layout.fg_classify_7;
            case "layout/fg_classify_9_0":
                return R.layout.fg_classify_9;
            case "layout/fg_classifyrank_2_0":
                return R.layout.fg_classifyrank_2;
            case "layout/fg_classifyrank_5_0":
                return R.layout.fg_classifyrank_5;
            case "layout/fg_classifyrank_6_0":
                return R.layout.fg_classifyrank_6;
            case "layout/fg_rank_6_0":
                return R.layout.fg_rank_6;
            case "layout/fg_rank_7_0":
                return R.layout.fg_rank_7;
            case "layout/fg_rank_8_0":
                return R.layout.fg_rank_8;
            case "layout/fg_rank_9_0":
                return R.layout.fg_rank_9;
            case "layout/fg_wanjie_7_0":
                return R.layout.fg_wanjie_7;
            case "layout/it_classify_0":
                return R.layout.it_classify;
            case "layout/it_rank_0":
                return R.layout.it_rank;
            case "layout/it_rank_title_0":
                return R.layout.it_rank_title;
            // Both rank-info tags get their own ids here, even though getDataBinder then builds
            // the same ItemBookRankBinding for each.
            case "layout/it_book_rank_info_7_0":
                return R.layout.it_book_rank_info_7;
            case "layout/it_book_rank_info_8_0":
                return R.layout.it_book_rank_info_8;
            case "layout/vw_no_net_retry_0":
                return R.layout.vw_no_net_retry;
            case "layout/vw_no_data_reload_0":
                return R.layout.vw_no_data_reload;
            case "layout/vw_rank_no_data_0":
                return R.layout.vw_rank_no_data;
            case "layout/fg_recyclerview_refresh_0":
                return R.layout.fg_recyclerview_refresh;
            case "layout/it_book_info_0":
                return R.layout.it_book_info;
            case "layout/it_book_mode_2_0":
                return R.layout.it_book_mode_2;
            case "layout/it_rankfg_3_0":
                return R.layout.it_rankfg_3;
            case "layout/it_comment_0":
                return R.layout.it_comment;
            case "layout/it_comment_6_0":
                return R.layout.it_comment_6;
            case "layout/it_comment_7_0":
                return R.layout.it_comment_7;
            case "layout/header_detail_6_0":
                return R.layout.header_detail_6;
            case "layout/it_detail_comment_6_0":
                return R.layout.it_detail_comment_6;
            case "layout/it_author_title_6_0":
                return R.layout.it_author_title_6;
            // it_book_info6 has no underscore before the 6, unlike it_comment_6, and its tag
            // copies the file name exactly; "layout/it_book_info_6_0" would return 0.
            case "layout/it_book_info6_0":
                return R.layout.it_book_info6;
            case "layout/at_read_settings_0":
                return R.layout.at_read_settings;
            case "layout/at_login_0":
                return R.layout.at_login;
            // at_login6 and at_login7 keep distinct ids here, even though getDataBinder builds the
            // same class for them and for at_login.
            case "layout/at_login6_0":
                return R.layout.at_login6;
            case "layout/at_login7_0":
                return R.layout.at_login7;
            case "layout/at_login_4_0":
                return R.layout.at_login_4;
            case "layout/at_login_5_0":
                return R.layout.at_login_5;
            case "layout/fg_mine_3_0":
                return R.layout.fg_mine_3;
            case "layout/fg_mine_8_0":
                return R.layout.fg_mine_8;
            case "layout/at_vip2_0":
                return R.layout.at_vip2;
            case "layout/at_vip3_0":
                return R.layout.at_vip3;
            case "layout/it_vipat_product4_0":
                return R.layout.it_vipat_product4;
            case "layout/it_vipat_pay_way_0":
                return R.layout.it_vipat_pay_way;
            case "layout/it_vipat_divider_line5_0":
                return R.layout.it_vipat_divider_line5;
        }
        // 0 is never a valid resource id, so callers can treat it as "no bound layout".
        // getDataBinder has no case for it and returns null.
        return 0;
    }

    /**
     * Gives the name of a binding variable id, the reverse of the constants in BR. For example,
     * BR.viewModel (2) gives "viewModel" and BR._all (0) gives "_all". Any other id gives null, so
     * a variable added to BR needs a case here as well to be named.
     */
    String convertBrIdToString(int id) {
        switch (id) {
            case BR._all:
                return "_all";
            case BR.adapter:
                return "adapter";
            case BR.viewModel:
                return "viewModel";
        }
        return null;
    }
}
