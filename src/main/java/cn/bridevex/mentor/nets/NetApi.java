/*
 * Declares the Retrofit service interface for the app's REST backend. Each method is a POST to a
 * path relative to the base URL and returns an RxJava Observable that emits the converted
 * response. Net extends BaseNet<NetApi> and returns baseUrl from getBaseUrl. Most methods carry
 * their arguments in the URL query string through @Query, leaving the body empty. The
 * @FormUrlEncoded ones instead send @Field or @FieldMap values as a form body, and Retrofit
 * rejects a FieldMap holding a null key or value. Paged results arrive wrapped in PageListEntity,
 * plain lists as List, and many writes as String.
 */
package cn.bridevex.mentor.nets;

import cn.bridevex.mentor.entitys.CityDataEntity;
import cn.bridevex.mentor.entitys.CompanyInfoEntity;
import cn.bridevex.mentor.entitys.ComplaintsTypeEntity;
import cn.bridevex.mentor.entitys.ConfigurationEntity;
import cn.bridevex.mentor.entitys.CoursewareEntity;
import cn.bridevex.mentor.entitys.GeneralEntity;
import cn.bridevex.mentor.entitys.InfoSimpleEntity;
import cn.bridevex.mentor.entitys.LoginResultEntity;
import cn.bridevex.mentor.entitys.MentorHintEntity;
import cn.bridevex.mentor.entitys.MentorListEntity;
import cn.bridevex.mentor.entitys.MentorStudentInfoEntity;
import cn.bridevex.mentor.entitys.MessageNumberEntity;
import cn.bridevex.mentor.entitys.MessageinternshipNumberEntity;
import cn.bridevex.mentor.entitys.MyUserInfoEntity;
import cn.bridevex.mentor.entitys.PositionListEntity;
import cn.bridevex.mentor.entitys.RecipientEntity;
import cn.bridevex.mentor.entitys.RecruitDetailEntity;
import cn.bridevex.mentor.entitys.RecruitLatestEntity;
import cn.bridevex.mentor.entitys.RecruitListEntity;
import cn.bridevex.mentor.entitys.RecruitcompanyNameEntity;
import cn.bridevex.mentor.entitys.RecruitpositionEntity;
import cn.bridevex.mentor.entitys.ShareLinkEntity;
import cn.bridevex.mentor.entitys.StudentsDetailsEntity;
import cn.bridevex.mentor.entitys.TenXunUploadParams;
import cn.bridevex.mentor.entitys.TutoringInfoEntity;
import cn.bridevex.mentor.entitys.UserFriendsListEntity;
import cn.bridevex.mentor.entitys.VersionEntity;

import com.leo.afbaselibrary.nets.entities.PageListEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Net Api interface declare url request mode and request params
 */
public interface NetApi {

    /**************************************************************************************************
     *                                                                                                *
     *          BaseUrl                                                                               *
     *                                                                                               *
     *************************************************************************************************
     */

    String rapUrl = "http://203.0.113.10:48080/app/mock/21/";
    /**
     * Retrofit requires a base URL ending in a slash, and the paths here have no leading slash, so
     * they are appended after the rest segment instead of replacing it. For example, baseUrl plus
     * user/info gives .../rest/user/info, while /user/info would drop rest/. Net.getBaseUrl
     * returns this field. Interface fields are implicitly public static final, and a compile-time
     * constant string is copied into each class that reads it, so changing it requires rebuilding
     * those classes.
     */
    String baseUrl = "https://service.example/rest/";

    /**
     * Holds only a host name, with no scheme, path or trailing slash. Unlike baseUrl, it cannot
     * serve as a Retrofit base URL without first being wrapped in a full address.
     */
    String endpoint = "oss-cn-shanghai.aliyuncs.com";
    /**
     * Initialised from baseUrl, so the two always hold the same string. Both are compile-time
     * constants, so changing baseUrl changes this value at the next compile.
     */
    String domainName = baseUrl;

    /**************************************************************************************************
     *                                                                                                *
     *          具体使用的网络api接口                                                                             *
     *                                                                                                *
     ***************************************************************************************************
     */

    /**
     * 接口地址： /tencent/key
     * 接口说明： 获取签名
     *
     */
    @POST("tencent/key")
    Observable<TenXunUploadParams> tencentkey();

    /**
     * 接口地址： /wechat/login
     * 接口说明： 微信登录
     *
     * @param unionid  用户唯一标识码
     * @param openid   openid
     * @param photo    用户头像
     * @param nickname 用户昵称
     * @param sex      用户性别
     */
    @POST("wechat/login")
    Observable<LoginResultEntity> wechatlogin(@Query("unionid") String unionid,
                                              @Query("openid") String openid,
                                              @Query("photo") String photo,
                                              @Query("nickname") String nickname,
                                              @Query("sex") String sex);

    /**
     * 接口地址： /user/wechat/change
     * 接口说明： 微信解绑绑定
     *
     * @param unionid  用户唯一标识码
     * @param openid   openid
     * @param photo    用户头像
     * @param nickname 用户昵称
     * @param sex      用户性别
     */
    @POST("user/wechat/change")
    Observable<String> userwechatchange(@Query("unionid") String unionid,
                                        @Query("openid") String openid,
                                        @Query("photo") String photo,
                                        @Query("nickname") String nickname,
                                        @Query("sex") String sex);

    /**
     * 接口地址： /user/sms/send
     * 接口说明： 短信发送
     *
     * @param phone 手机号
     */
    @POST("user/sms/send")
    Observable<String> smssend(@Query("phone") String phone);

    /**
     * 接口地址： /user/phone/bind
     * 接口说明： 绑定手机号
     *
     * @param phone 用户绑定的手机号
     * @param code  短信验证码
     */
    @POST("user/phone/bind")
    Observable<String> userphonebind(@Query("phone") String phone,
                                     @Query("code") String code);

    /**
     * 接口地址： /guide/basic_info
     * 接口说明： 用户资料基本信息
     *
     * @param sex
     * @param fullname
     * @param industry
     * @param experience
     * @param region
     * @param tags
     */
    @POST("guide/basic_info")
    Observable<String> guidebasic_info(@Query("sex") int sex,
                                       @Query("fullname") String fullname,
                                       @Query("industry") String industry,
                                       @Query("experience") String experience,
                                       @Query("region") int region,
                                       @Query("tags") String tags);

    /**
     * 接口地址： /guide/tutoring
     * 接口说明： 导师资料
     *
     * @param mentor
     * @param industry
     * @param position
     */
    @POST("guide/tutoring")
    Observable<String> guidetutoring(@Query("mentor") Boolean mentor,
                                     @Query("industry") String industry,
                                     @Query("position") String position);

    /**
     * 接口地址： /guide/now_work
     * 接口说明： 当前工作
     *
     * @param name
     * @param name_child
     * @param position_id
     * @param start
     * @param end
     * @param skills
     */
    @POST("guide/now_work")
    Observable<String> guidenow_work(@Query("name") String name,
                                     @Query("name_child") String name_child,
                                     @Query("position_id") String position_id,
                                     @Query("start") String start,
                                     @Query("end") String end,
                                     @Query("skills") String skills);

    /**
     * 接口地址： /hot/city
     * 接口说明： 获取城市列表数据
     */
    @POST("hot/city")
    Observable<List<CityDataEntity.ChildsBeanX>> hotcity();

    /**
     * 接口地址： /user/info
     * 接口说明： 请求用户信息
     */
    @POST("user/info")
    Observable<MyUserInfoEntity> userinfo();

    /**
     * 接口地址： /mentor/hint
     * 接口说明： 获取导师提示
     *
     */
    @POST("mentor/hint")
    Observable<MentorHintEntity> mentorhint();

    /**
     * 接口地址： /user/info/simple
     * 接口说明： 获取用户简要信息
     */
    @POST("user/info/simple")
    Observable<InfoSimpleEntity> userinfosimple();

    /**
     * 接口地址： /user/friends/list<br>
     * 接口说明： 获取我的好友列表<br>
     */
    @POST("user/friends/list")
    Observable<List<UserFriendsListEntity>> userfriendslist();

    /**
     * 创建招聘岗位
     */
    @FormUrlEncoded
    @POST("recruit/create")
    Observable<String> recruitcreate
    (@FieldMap Map<String, Object> objectMap);

    /**
     * 我的招聘列表
     */
    @FormUrlEncoded
    @POST("recruit/list")
    Observable<PageListEntity<RecruitListEntity>> recruitlist
    (@FieldMap Map<String, Object> objectMap);

    /**
     * 我的招聘列表删除招聘
     */
    @POST("recruit/remove")
    Observable<String> recruitremove
    (@Query("object_id") String object_id);

    /**
     * 接口地址： /recruit/detail
     * 接口说明： 岗位说明
     *
     * @param object_id 岗位id。
     */
    @POST("recruit/detail")
    Observable<RecruitDetailEntity> recruitdetail
    (@Query("object_id") String object_id);

    /**
     * 查询最新同步数据
     */
    @POST("recruit/latest")
    Observable<RecruitLatestEntity> recruitlatest(@Query("latest_object_id") long object_id);

    /**
     * 接口地址： /recruit/list/info
     * 接口说明： 查询公司招聘信息列表
     *
     * @param page
     */
    @POST("recruit/list/info")
    Observable<PageListEntity<PositionListEntity>> recruitlistinfo(@Query("page") int page);

    /**
     * 接口地址： /recruit/position/list
     * 接口说明： 查询公司招聘名称列表
     *
     */
    @POST("recruit/position/list")
    Observable<List<RecruitpositionEntity>> recruitpositionlist();

    /**
     * 接口地址： /recruit/position/detail
     * 接口说明： 招聘职位申请列表
     *
     * @param object_id    岗位ID
     * @param intention_id 求职意向id
     */
    @POST("recruit/position/detail")
    Observable<StudentsDetailsEntity> recruitpositiondetail(@Query("object_id") String object_id,
                                                            @Query("intention_id") String intention_id);

    /**
     * 接口地址： /message/students/list
     * 接口说明： 查询学生消息列表
     *
     */
    @POST("message/students/list")
    Observable<List<RecipientEntity>> messagestudentslist();

    /**
     * 接口地址： /recruit/company/name
     * 接口说明： 获取用户所属公司名称
     *
     */
    @POST("recruit/company/name")
    Observable<RecruitcompanyNameEntity> recruitcompanyname();

    /**
     * 接口地址： /message/internship/number
     * 接口说明： 获取消息分类
     *
     */
    @POST("message/internship/number")
    Observable<MessageinternshipNumberEntity> messageinternshipnumber();

    /**
     * 接口地址： /message/all/reading
     * 接口说明： 标为已读消息
     *
     */
    @POST("message/all/reading")
    Observable<String> messagereading();

    /**
     * 接口地址： /company/info
     * 接口说明： 公司信息
     *
     * @param object_id 公司id
     */
    @POST("company/info")
    Observable<CompanyInfoEntity> companyinfo(@Query("object_id") String object_id);

    /**
     * 接口地址： /message/mentor/list
     * 接口说明： 导师消息列表
     *
     * @param page 页码
     */
    @POST("message/mentor/list")
    Observable<PageListEntity<MentorListEntity>> messagementorlist(@Query("page") int page);

    /**
     * 接口地址： /user/push
     * 接口说明： 绑定推送ID与token
     *
     * @param push_id     推送ID
     * @param device_type 设备类型
     */
    @FormUrlEncoded
    @POST("user/push")
    Observable<String> bindPushId(@Field("push_id") String push_id,
                                  @Field("device_type") String device_type);

    /**
     * 接口地址： /message/number
     * 接口说明： 获取消息数据分类
     *
     */
    @POST("message/number")
    Observable<MessageNumberEntity> messagenumber();

    /**
     * 接口地址： /message/internship/list
     * 接口说明： 按归属类型获取消息列表
     *
     * @param type 归属类型
     * @param page 页码
     */
    @POST("message/internship/list")
    Observable<PageListEntity<MentorListEntity>> messageinternshiplist(@Query("type") int type,
                                                                       @Query("page") int page);

    /**
     * 接口地址： /message/remove
     * 接口说明： 删除消息记录
     *
     * @param account 消息列表上对应的标识码
     * @param method  删除方式
     */
    @POST("message/remove")
    Observable<String> messageremove(@Query("account") String account,
                                     @Query("method") int method);

    /**
     * 接口地址： /other/clause
     * 接口说明： 富文本内容
     *
     * @param type 条款类型
     */
    @POST("other/clause")
    Observable<String> richText(@Query("type") int type);

    /**
     * 接口地址： /verify/latest
     * 接口说明： 获取当前最新版本
     *
     * @param version 当前版本号
     * @param type    类型
     */
    @POST("verify/latest")
    Observable<VersionEntity> getLatestVersion(@Query("version") String version,
                                               @Query("type") int type);

    /**
     * 接口地址： /config/info
     * 接口说明： 获取配置信息
     *
     * @param version 当前版本号
     */
    @POST("config/info")
    Observable<ConfigurationEntity> configinfo(@Query("version") long version);

    /**
     * 接口地址： /mail/verify/code/obtain
     * 接口说明： 获取邮箱验证码
     *
     * @param mail 邮箱
     */
    @POST("mail/verify/code/obtain")
    Observable<String> mailsend(@Query("mail") String mail);

    /**
     * 接口地址：mail/verify
     * 接口说明： 邮箱认证
     *
     * @param mail 邮箱
     * @param code 验证码
     */
    @POST("mail/verify")
    Observable<String> mailverify(@Query("mail") String mail,
                                  @Query("code") String code);

    /**
     * 接口地址：mentor/audit
     * 接口说明： 导师启停职位操作
     *
     * @param object_id
     */
    @POST("mentor/audit")
    Observable<String> mentoraudit(@Query("object_id") String object_id,
                                   @Query("type") int type);

    /**
     * 接口地址： /user/power/modify
     * 接口说明： 取消/重新导师
     *
     * @param power_id
     */
    @POST("user/power/modify")
    Observable<String> userpowermodify(@Query("power_id") String power_id);

    /**
     * 接口地址： /mentor/courseware/remove
     * 接口说明： 删除课件
     *
     * @param object_id
     */
    @POST("mentor/courseware/remove")
    Observable<String> mentorcoursewareremove(@Query("object_id") long object_id);

    /**
     * 接口地址： /mentor/tutoring/info
     * 接口说明： 获取开课信息
     */
    @POST("mentor/tutoring/info")
    Observable<TutoringInfoEntity> mentortutoringinfo();

    /**
     * 接口地址： /mentor/tutoring/modify
     * 接口说明： 发布开课信息（与修改相同）
     *
     * @param title
     * @param content
     * @param industry
     * @param position_id
     */
    @POST("mentor/tutoring/modify")
    Observable<String> mentortutoringmodify(@Query("title") String title,
                                            @Query("content") String content,
                                            @Query("industry") String industry,
                                            @Query("position_id") String position_id,
                                            @Query("apply_for") Boolean apply);

    /**
     * 描述：更新用户地址
     */
    @POST("user/address/modify")
    Observable<GeneralEntity> useraddressmodify(@Query("object_id") String object_id,
                                                @Query("province_id") int province_id,
                                                @Query("city_id") int city_id,
                                                @Query("county_id") int county_id,
                                                @Query("detail") String detail);

    /**
     * 描述：添加岗位经历
     */
    @FormUrlEncoded
    @POST("user/job/modify")
    Observable<String> userjobmodify(@FieldMap Map<String, Object> objectMap);

    /**
     * 描述：修改个人基本信息
     */
    @FormUrlEncoded
    @POST("user/info/modify")
    Observable<String> userinfomodify(@FieldMap Map<String, Object> objectMap);

    /**
     * 描述：修改公司信息
     */
    @FormUrlEncoded
    @POST("company/modify")
    Observable<GeneralEntity> companymodify(@FieldMap Map<String, Object> objectMap);

    /**
     * 描述：删除岗位
     */
    @POST("user/job/remove")
    Observable<String> userjobremove(@Query("object_id") String object_id);

    /**
     * 接口地址： /other/complaints/type/list
     * 接口说明： 查询投诉类型列表
     */
    @POST("other/complaints/type/list")
    Observable<List<ComplaintsTypeEntity>> othercomplaintstypelist();

    /**
     * 接口地址： /user/feedback
     * 接口说明： 保存用户反馈
     */
    @POST("user/feedback")
    Observable<String> userfeedback(@Query("content") String content,
                                    @Query("images") String images);

    /**
     * 描述：添加用户学位
     */
    @FormUrlEncoded
    @POST("user/education/modify")
    Observable<String> usereducationmodify(@FieldMap Map<String, Object> objectMap);

    /**
     * 描述：更新我的风采
     */
    @POST("user/advantage/modify")
    Observable<String> useradvantagemodify(@Query("object_id") String object_id,
                                           @Query("content") String content);

    /**
     * 功能描述：删除教育经历
     */
    @POST("user/education/remove")
    Observable<String> usereducationremove(@Query("object_id") String object_id);

    /**
     * 功能描述：获取毕业学校选择列表
     */
    @POST("user/education/school/search")
    Observable<PageListEntity<GeneralEntity>> usereducationschoolsearch(@Query("search_value") String search_value,
                                                                        @Query("longitude") Double longitude,
                                                                        @Query("latitude") Double latitude,
                                                                        @Query("page") int page);


    /**
     * 功能描述：获取毕业专业选择列表
     */
    @POST("user/education/professional")
    Observable<List<GeneralEntity>> usereducationprofessional(@Query("search_value") String search_value);

    /**
     * 功能描述：投诉
     */
    @POST("message/complaints")
    Observable<String> messagecomplaints(@Query("account") String account,
                                         @Query("content") String content,
                                         @Query("images") String images,
                                         @Query("type") int type);

    /**
     * 功能描述：课件列表
     */
    @POST("mentor/courseware/list")
    Observable<PageListEntity<CoursewareEntity>> mentorcoursewarelist(@Query("page") int page,
                                                                      @Query("account") String account);

    /**
     * 功能描述：更新课件
     */
    @POST("mentor/courseware/modify")
    Observable<GeneralEntity> mentorcoursewaremodify(@Query("object_id") long object_id,
                                                     @Query("content") String content,
                                                     @Query("attachment") String attachment);

    /**
     * 功能描述：打开课件
     */
    @POST("mentor/courseware/open")
    Observable<CoursewareEntity> mentorcoursewareopen(@Query("object_id") long object_id);

    /**
     * 功能描述：推荐课件
     */
    @POST("mentor/courseware/send")
    Observable<String> mentorcoursewaresend(@Query("object_id") long object_id,
                                            @Query("account") String account);
    /**
     * 功能描述：助手消息
     */
    @POST("message/assistant")
    Observable<String> messageassistant(@Query("type") int type,
                                        @Query("message_id") int message_id,
                                        @Query("content") String content);
    /**
     * 功能描述：收藏
     */
    @POST("user/collection")
    Observable<String> usercollection(@Query("object_id") String object_id,
                                      @Query("intention_id") String intention_id);

    /**
     * 功能描述：获取用户收藏的招聘列表
     */
    @POST("user/collection/list")
    Observable<PageListEntity<RecruitListEntity>> usercollectionlist(@Query("page") int page);

    /**
     * 功能描述：邀请实习
     */
    @POST("recruit/invitation/internship")
    Observable<String> recruitinvitationinternship(@Query("object_id") String object_id);

    /**
     * 功能描述：生成分享链接
     */
    @POST("other/share")
    Observable<ShareLinkEntity> othershare(@Query("object_id") String object_id,
                                           @Query("type") int type,
                                           @Query("intention_id") String intention_id);

    /**
     * 功能描述：排序课件
     */
    @POST("mentor/courseware/sort")
    Observable<String> mentorcoursewaresort(@Query("object_id") long object_id,@Query("sort") int sort);

    @POST("mentor/student/disturb")
    Observable<String> mentorstudentdisturb(@Query("account") String account);

    /**
     * 功能描述：获取学生信息
     */
    @POST("mentor/student/info")
    Observable<MentorStudentInfoEntity> mentorstudentinfo(@Query("account") String account);

    /**
     * 功能描述：置顶学生
     */
    @POST("mentor/student/top")
    Observable<String> mentorstudenttop(@Query("account") String account);

    /**
     * 功能描述：退出登录
     */
    @POST("logout")
    Observable<String> commonloginout();

}
