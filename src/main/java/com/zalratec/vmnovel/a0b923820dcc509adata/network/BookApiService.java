/*
 * Declares the app's server API for Retrofit, which generates the implementation: each method maps
 * to one HTTP request whose path, query, form fields, parts or body come from its annotations.
 * Most methods return rx.Observable from RxJava 1, which sends its request when subscribed and
 * emits the response body converted into the named class. The methods returning Call<ResponseBody>
 * hand back the raw body, and the caller must execute or enqueue the call and close the body.
 * Paths that start with a slash resolve against the host of the Retrofit base URL and replace any
 * path the base URL carries.
 */
package com.zalratec.vmnovel.a0b923820dcc509adata.network;

import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdApiResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.AdInfoResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BannerResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BaseBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCatalogs;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookCityResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BookTypeResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.Books;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.BuyChaptersResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CDKCodeResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CGBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyCommonResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ClassifyResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CommentResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CostChaptersBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.CostRecordResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.DrAdBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FeedBackListResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FindBookResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.FreeTimeResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.HistoryRequest;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.HistoryResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.InviteCodeResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.LoginResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MarqueeResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MultiBooksResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MustUpBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.MyChannelResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.OrderBean;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ReadCacheResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ReadtimeResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RecommendBookResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.RegisterResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SdkConfigResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SearchResultResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.ShelfBookInfo;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.SysInitResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UploadImgResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UserInfoResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.UserShelfInfo;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.VipAtResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.VipOrderListResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.VipOrderResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WakeUpResp;
import com.zalratec.vmnovel.a0b923820dcc509adata.entity.WordsResp;
import com.zalratec.vmnovel.jumeng.JMSDKBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Each subscription to a returned Observable issues a fresh HTTP request, so subscribing twice
 * sends the request twice. orderStatus emits OrderBean, the same type OrderStatusCallback reports
 * from getClassType. Path values are URL-encoded by default, so a slash inside one becomes %2F
 * instead of adding a path segment.
 */
public interface BookApiService {

    /******首页-全部*********/
    @GET("/api/book/index/{channel_id}.json")
    Observable<BookCityResp> getBookCityList(@Path("channel_id") String channel_id);

    /******首页-全部*********/
    @GET("/api/book/index/{appid}/{channel}/{v}/index_{sex}.json")
    Observable<BookCityResp> getNewBookCityList(@Path("appid") String appid,@Path("channel") String channel,
                                                @Path("v") String v,@Path("sex") String sex);

    /******分类*********/
    @GET("/api/book/block/{block_id}_{pn}.json")
    Observable<BookTypeResp> getBookTypeList(@Path("block_id") int block_id,@Path("pn") int pn);

    /******搜索-热词*********/
    @GET("/api/json/{app_id}/{version}/type_1_1.json")
    Observable<WordsResp> getHostSearch(@Path("app_id") String app_id, @Path("version") String version);

    /******搜索-联想词*********/
    @FormUrlEncoded
    @POST("/search/book/suggest")
    Observable<WordsResp> getAutocompletes(@Field("kw") String kw, @Field("pn") int pn);

    /******搜索-结果*********/
    @FormUrlEncoded
    @POST("/search/book/result")
    Observable<SearchResultResp> search(@Field("kw") String kw, @Field("pn") int pn);

    /**
     * 获取小说详情
     */
    @GET("/api/book/detail/{div}/{book_id}.json")
    Observable<BookResp> getNovelDetail(@Path("div") Integer div, @Path("book_id") Integer bookId);

    /**
     * 获取章节目录
     */
    @GET("/api/book/chapter/{div}/{book_id}/list.json")
    Observable<BookCatalogs> getCatalog(@Path("div") Integer div


            , @Path("book_id") Integer bookId);


    /**
     * Fetches one chapter as raw bytes from the same directory scheme as getCatalog's list.json.
     * For example, div 3, book_id 1024 and chapter_id 7 give GET /api/book/chapter/3/1024/7.json.
     * Primitive ints mean every segment is always filled, and the caller decides how to decode the
     * body.
     */
    @GET("/api/book/chapter/{div}/{book_id}/{chapter_id}.json")
    Call<ResponseBody> getContentLocal(@Path("div") int div, @Path("book_id") int book_id,@Path("chapter_id") int chapter_id);

    /**
     * This overload is chosen by its single String argument, which is used as the whole request
     * URL. An absolute URL is sent as given, and a relative one resolves against the base URL, so
     * a leading slash keeps only the base host.
     */
    @GET
    Call<ResponseBody> getContentLocal(@Url String url);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Sends every map entry as a form field of a POST body. Retrofit rejects a null map, key or
     * value with IllegalArgumentException when the request is built. A second getAdInfo with four
     * String path parameters is a GET of a static JSON file, and Java picks between them by
     * argument types.
     */
    @FormUrlEncoded
    @POST("/api/ads/get_conf")
    Observable<AdInfoResp> getAdInfo(@FieldMap Map<String, String> option);

    /******广告*********/
    @FormUrlEncoded
    @POST("/api/ads/get_api")
    Observable<AdApiResp> getApiAd(@Field("pos_id") Integer pos_id,@Field("sdk_id") Integer sdk_id, @Field("tag_id")String tag_id);

    /**
     * Boxed Integer fields that are null are left out of the form body instead of being sent
     * empty, while count, a primitive int, is always sent. For example, is_click null with count 2
     * posts tag_id, x_args and count only.
     */
    @FormUrlEncoded
    @POST("/api/ads/back_api")
    Observable<BaseBean> adApiBack(@Field("is_click")Integer is_click, @Field("tag_id") String tag_id, @Field("x_args") String x_args, @Field("count") int count);

    /**
     * Reads a static JSON configuration keyed by app id, version and channel. For example, app_id
     * "a", version "1.0" and channel "c" request /api/staticbp/conf/a/1.0/c.json.
     */
    @GET("/api/staticbp/conf/{app_id}/{version}/{channel}.json")
    Observable<CGBean> getCGInfo(@Path("app_id") String app_id,@Path("version") String version,@Path("channel") String channel);

    /**
     * The argument named channel fills the {info} segment, so the String "abc" requests
     * /upgrade/abc.json; any slash in it is encoded rather than adding a directory.
     */
    @GET("/upgrade/{info}.json")
    Observable<MustUpBean> getQGInfo(@Path("info") String channel);


    /**
     * register, login and Logout all post a caller-built form map and all decode the reply as
     * RegisterResp. The field names therefore come from the map keys, not from this interface.
     */
    @FormUrlEncoded
    @POST("/api/user/account_register")
    Observable<RegisterResp> register(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/api/user/login")
    Observable<RegisterResp> login(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("/api/user/logout")
    Observable<RegisterResp> Logout(@FieldMap Map<String, String> option);

    /**
     * Posts the mobile number and template id as two form fields and expects only the shared
     * BaseBean envelope back. A null String for either field omits that field from the body.
     */
    @FormUrlEncoded
    @POST("/api/user/validatecode")
    Observable<BaseBean> getValidateCode(@Field("mobile") String mobile,@Field("tpl_id") String tpl_id);

    /*******************用户初始化********************/
    @FormUrlEncoded
    @POST("/api/user/init")
    Observable<SysInitResp> sysInit(@FieldMap Map<String, String> option);

    /*******************书架列表********************/
    @FormUrlEncoded
    @POST("/api/shelf/list")
    Observable<Books> getShelfList(@FieldMap Map<String, String> option);

    /*******************新书架列表********************/
    @FormUrlEncoded
    @POST("/api/shelf/new_list")
    Observable<Books> getNewShelfList(@FieldMap Map<String, String> option);

    /*******************书架同步********************/
    @FormUrlEncoded
    @POST("/api/shelf/sync")
    Observable<BaseBean> syncShuJia(@Field("book_ids") String book_ids);

    /*******************书架-删除********************/
    @FormUrlEncoded
    @POST("/api/shelf/remove")
    Observable<BaseBean> delShelf(@Field("book_ids") String book_ids);

    /*******************提交书架********************/
    @POST("/app/read/bookshelf")
    Observable<Books> submitShelf(@Body ShelfBookInfo shelfBookInfo);

    /*******************提交用户书架********************/
    @POST("/app/read/userBookshelf")
    Observable<Books> submitUserShelf(@Body UserShelfInfo userShelfInfo);

    /*******************获取内容********************/
    @GET("/api/chapter/content")
    Call<ResponseBody> getContent(@Query("book_id") int book_id, @Query("chapter_id") int shuJiaSort);

    /*******************章节阅读时长(上传)********************/
    @FormUrlEncoded
    @POST("/api/read/add")
    Observable<ReadtimeResp> saveReadtimelen(@Field("book_id") int book_id, @Field("chapter_id") int chapter_id, @Field("read_time") int read_time, @Field("ads_get_count") int ads_get_count, @Field("ads_expose_count") int ads_expose_count);

    /*******************用户信息********************/
    @FormUrlEncoded
    @POST("/api/user/info")
    Observable<UserInfoResp> getUserInfo(@FieldMap Map<String, String> option);

    /*******************用户信息更新********************/
    @FormUrlEncoded
    @POST("/api/user/info_update")
    Observable<UserInfoResp> updateUserInfo(@FieldMap Map<String, String> option);

    /**
     * A GET whose book_id is added as a query parameter, e.g. 55 gives
     * /push/mq/book_update?book_id=55. A null Integer drops the parameter entirely.
     */
    @GET("/push/mq/book_update")
    Observable<BaseBean> catalogUpdate(@Query("book_id") Integer book_id);

    /**
     * The static Content-Type header here overrides the media type of the RequestBody passed in,
     * so the body is declared as UTF-8 JSON whatever type it was built with. The User-Agent header
     * is sent verbatim with every call.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "User-Agent: Retrofit-your-App"})
    @POST("/ads/sdk/get_api")
    Observable<JMSDKBean> AdsGet(@Body RequestBody data);


    Observable getCatalog(Integer id);

    /**
     * Fetches a per-channel static JSON list of VIP products. For example, app_id "a" and channel
     * "c" request /api/json/a/vip_list_c.json; getVipList below reads its list from a fixed path
     * instead.
     */
    @GET("/api/json/{app_id}/vip_list_{channel}.json")
    Observable<VipAtResp> getVipProduct(@Path("app_id") String app_id,@Path("channel") String channel);

    /*******************获取所有vip产品********************/
    @GET("/api/pay/vip_list")
    Observable<VipAtResp> getVipList();

    /*******************购买会员********************/
    @FormUrlEncoded
    @POST("/api/order/create")
    Observable<VipOrderResp> postOrder(@Field("product_id") int product_id,@Field("pay_id") int pay_id);

    /*******************订单状态********************/
    @FormUrlEncoded
    @POST("/api/pay/order_status")
    Observable<OrderBean> orderStatus(@Field("order_id") String order_id);

    /******************* 加入书架 ********************/
    @FormUrlEncoded
    @POST("/api/shelf/add")
    Observable<BaseBean> joinShuJia(@Field("book_id") int book_id);

    /**
     * Posts both ints as form fields, so the two are always present. A value of 0 is sent as "0"
     * and is not treated as missing.
     */
    @FormUrlEncoded
    @POST("/api/shelf/record")
    Observable<BaseBean> postLastChapter(@Field("book_id") int book_id,@Field("last_chapter") int last_chapter);

    /**
     * pn is the page number posted as a form field and always sent as an int. Each page arrives as
     * a separate VipOrderListResp.
     */
    @FormUrlEncoded
    @POST("/api/pay/order_list")
    Observable<VipOrderListResp> orderList(@Field("pn") int pn);

    /******************* 书籍曝光统计 ********************/
    @GET("/api/statistic/book_expose")
    Observable<BaseBean> bookExpose(@Query("statistic_id") String statistic_id, @Query("statistic_type") int statistic_type, @Query("book_ids") String bookIds);

    /******************* 在线时长统计 ********************/
    @GET("/api/statistic/user_online")
    Observable<BaseBean> onLineTime(@QueryMap Map<String,String> map);


    /******************* 反馈记录列表 ********************/
    @FormUrlEncoded
    @POST("/api/feedback/list")
    Observable<FeedBackListResp> getFeedBackList(@Field("page_index") int page_index);


    /******************* 反馈 ********************/
    @FormUrlEncoded
    @POST("/api/feedback/add")
    Observable<BaseBean> feedback(@FieldMap Map<String, String> option);

    /******************* 反馈带文件 ********************/
    @Multipart
    @POST("/api/feedback/add")
    Observable<BaseBean> feedbackFile(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> view);

    /******************* 书籍导航列表 ********************/
    @FormUrlEncoded
    @POST("/api/nav/list")
    Observable<MyChannelResp> getMyChannel(@FieldMap Map<String, String> option);

    /******************* 设置导航列表 ********************/
    @FormUrlEncoded
    @POST("/api/nav/update")
    Observable<BaseBean> editChannel(@Field("channel_ids") String channel_ids);

    /******************* 提交阅读记录同步 ********************/
    @POST("/app/user/readLog")
    Observable<HistoryResp> syncHistorys(@Body HistoryRequest historyRequest);

    /******************* 获取缓存章节 ********************/
    @FormUrlEncoded
    @POST("/api/chapter/content_cache")
    Observable<ReadCacheResp> getAllChaptersCache(@Field("book_id") int book_id);

    /*********************
     * 激活码
     ****************************************/
    @FormUrlEncoded
    @POST("/api/activity/cdk")
    Observable<CDKCodeResp> cdk(@Field("cdk") String cdk);

    /*********************
     * 金币初始化
     ****************************************/
    @FormUrlEncoded
    @POST("/api/coin/init")
    Observable<CostChaptersBean> costChapters(@Field("t") long t);

    /*********************
     * 消费记录
     ****************************************/
    @FormUrlEncoded
    @POST("/api/coin/log")
    Observable<CostRecordResp> costRecord(@Field("pn") int pn);

    /*********************
     * 免广告记录
     ****************************************/
    @FormUrlEncoded
    @POST("/api/activity/free_time")
    Observable<FreeTimeResp> getFreeTime(@FieldMap Map<String, String> option);

    /*********************
     * 购买章节
     ****************************************/
    @FormUrlEncoded
    @POST("/api/coin/chapter_cost")
    Observable<BuyChaptersResp> buyChapters(@Field("book_id") int book_id,@Field("chapter_ids") String chapter_ids);

    /*********************
     * 免广告记录
     ****************************************/
    @FormUrlEncoded
    @POST("/api/activity/video")
    Observable<FreeTimeResp> postVideoFreeTime(@FieldMap Map<String, String> option);

    /*********************
     * 上传图片
     ****************************************/
    @Multipart
    @POST("/push/upload/img")
    Observable<UploadImgResp> uploadImg(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> view);

    /*********************
     * 修改用户头像
     ****************************************/
    @Multipart
    @POST("/push/upload/img")
    Observable<UserInfoResp> updateUserImg(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> view);

    /*********************
     * 添加邀请码
     ****************************************/
    @FormUrlEncoded
    @POST("/api/invite/add_code")
    Observable<BaseBean> postCode(@Field("code") String code);

    /*********************
     * 获取邀请码
     ****************************************/
    @FormUrlEncoded
    @POST("/api/invite/get_code")
    Observable<InviteCodeResp> getInviteCode(@FieldMap Map<String, String> option);

    /******************* 用户权益 ********************/
    @FormUrlEncoded
    @POST("/public/user_auth")
    Observable<BaseBean> userAuth(@FieldMap Map<String, String> option);

    /******************* 第三方登陆 ********************/
    @FormUrlEncoded
    @POST("/public/thirdlogin")
    Observable<LoginResp> thirdlogin(@FieldMap Map<String, String> option);

    /*********************
     * 华为渠道激活API，设备数据上报回调
     ****************************************/
    @FormUrlEncoded
    @POST("/api/ads/hw_ocpc")
    Observable<BaseBean> HuaWeiFenBao(@Field("channel") String channel, @Field("callback") String callback,
                                      @Field("taskid") String taskid, @Field("subTaskId") String subTaskId, @Field("RTAID") String rtaid);

    /******************* 用户注销 ********************/
    @POST("/api/user/logoff")
    Observable<BaseBean> user_logoff();

    @GET("/cheating_log/cheating/cheating_info")
    Observable<BaseBean>  getCheating(@QueryMap Map<String,String> map);

    /******************* 进入APP埋点 ********************/
    @GET("/collect_log/user/device_info")
    Observable<BaseBean> getDeviceInfo(@QueryMap Map<String,String> map);


    /******************* 广告信息打点 ********************/
    @GET("/collect_log/ad/ad_info")
    Observable<BaseBean> getAdInfoLog(@QueryMap Map<String,String> map);

    /******************* 点击事件记录 ********************/
    @GET("/collect_log/action/user_action")
    Observable<BaseBean> getUserLog(@QueryMap Map<String,String> map);

    /******************* 点击书籍记录 ********************/
    @GET("/collect_log/action/book_action")
    Observable<BaseBean> collectBookAction(@QueryMap Map<String,String> map);

    /******************* 安装应用列表 ********************/
    @FormUrlEncoded
    @POST("/collect_log/user/app_list")
    Observable<BaseBean> getAppListLog(@FieldMap Map<String, String> option);

    /******************* 搜索词日志 ********************/
    @GET("/collect_log/action/search")
    Observable<BaseBean> getSearchLog(@QueryMap Map<String,String> map);

    /******************* 进入书籍章节信息超时 ********************/
    @GET("/collect_log/action/chapter_info")
    Observable<BaseBean> getChapterInfoLog(@QueryMap Map<String,String> map);

    /******************* 点击信息错误 ********************/
    @GET("/collect_log/action/book_error")
    Observable<BaseBean> getBookErrorLog(@QueryMap Map<String,String> map);

    /******************* 进入指定页面 ********************/
    @GET("/collect_log/action/oper_book")
    Observable<BaseBean> getBookOpenLog(@QueryMap Map<String,String> map);

    /******************* 唤醒回调 ********************/
    @GET("/app/shareParamsConfig/open")
    Observable<WakeUpResp> wakeUpCallBack(@Query("openparam") String openparam);

    /**
     * A GET to a caller-supplied URL whose JSON response is converted into DrAdBean. Because the
     * URL is complete, no path or query annotations apply, and any parameters must already be in
     * the string.
     */
    @GET
    Observable<DrAdBean> getDianruiAd(@Url String url);

    /******************* 查找书籍 ********************/
    @FormUrlEncoded
    @POST("/api/find/add")
    Observable<BaseBean> FindBook(@Field("name") String name, @Field("keywords") String keywords);

    /******************* 查找总书籍 ********************/
    @GET("/api/find/total")
    Observable<FindBookResp> getFindTolal();

    /******************* 查询广告条 ********************/
    @GET("/api/json/ads/{app_id}/{version}/{channel}/{time}.json")
    Observable<AdInfoResp> getAdInfo(@Path("app_id") String path1, @Path("version") String path2, @Path("channel") String path3, @Path("time") String time);

    /******************* 查询Banner ********************/
    @GET("/api/json/{appid}/banner_{block_id}.json")
    Observable<BannerResp> getBannerList(@Path("appid") String appid, @Path("block_id") int block_id);

    /******************* 查询跑马灯 ********************/
    @GET("/api/json/{app_id}/type_2_{gender}.json")
    Observable<MarqueeResp> getMarquee(@Path("app_id") String app_id, @Path("gender") int gender);

    /******************* 查询书籍 ********************/
    @GET("/api/json/{app_id}/{channel}/{version}/type_{block_id}_{gender}.json")
    Observable<ClassifyResp> getClassify(@Path("app_id") String app_id, @Path("channel") String channel,
                                         @Path("version") String version, @Path("block_id") int block_id, @Path("gender") int gender);

    /******************* 查询书籍 ********************/
    @GET("/api/json/{app_id}/{version}/type_{type_id}_0.json")
    Observable<ClassifyCommonResp> getClassifyCommon(@Path("app_id") String app_id, @Path("version") String version,
                                                     @Path("type_id") String type_id);

    /******************* SDK配置 ********************/
    @FormUrlEncoded
    @POST("/api/ads/get_sdk_conf")
    Observable<SdkConfigResp> apiSdkConfig(@Field("app_id") String app_id);

    /******************* 作者推荐列表 ********************/
    @FormUrlEncoded
    @POST("/search/book/author_recommend")
    Observable<MultiBooksResp> getAuthorBooks(@Field("book_id") int book_id,@Field("author_name") String author_name, @Field("pn") int pn);

    /******************* 其他人都在看 ********************/
    @FormUrlEncoded
    @POST("/search/book/recommend")
    Observable<MultiBooksResp> getMultiBooks(@Field("book_id") Integer book_id,@Field("category_id") Integer category_id);

    /******************* 换一换 ********************/
    @FormUrlEncoded
    @POST("/api/book/change")
    Observable<MultiBooksResp> changeBookList(@FieldMap Map<String, String> option);

    /******************* 评价上传 ********************/
    @FormUrlEncoded
    @POST("/api/comment/add")
    Observable<BaseBean> apiCommentAdd(@Field("book_id") int book_id, @Field("score") int score, @Field("content") String content);

    /******************* 评价列表 ********************/
    @FormUrlEncoded
    @POST("/api/comment/list")
    Observable<CommentResp> apiCommentList(@Field("book_id") int book_id, @Field("pn") int pn, @Field("count") int count);

    /******************* 推荐书籍 ********************/
    @GET("/api/find/recommend")
    Observable<RecommendBookResp> recommend(@Query("x_channel") String x_channel);

    /******************* 渠道激活状态 ********************/
    @POST("/api/statistic/user_init_statistic")
    Observable<BaseBean> user_init_statistic(@Body RequestBody body);
}
