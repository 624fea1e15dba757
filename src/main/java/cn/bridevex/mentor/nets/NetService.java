/*
 * Wraps NetApi calls so that callers get an Observable already set to do its work on RxJava's IO
 * scheduler and to deliver results on the Android main thread. One shared instance holds the Net
 * object it fetched at construction. Each public method asks that object for the NetApi at call
 * time, forwards its arguments, and passes the returned Observable through addSchedulers. Only
 * bindPushId and getLatestVersion add or convert values; every other method passes its arguments
 * straight through. No method here subscribes, so the caller's subscriber receives both the
 * results and any error.
 */
package cn.bridevex.mentor.nets;

import android.content.Context;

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

import com.alibaba.sdk.android.oss.OSSClient;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.utils.AFUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class NetService {

    /**
     * Created by getInstance on its first call; every later call returns this same object, and so
     * the same mNet.
     */
    private static NetService sInstance = null;

    private OSSClient mOssClient;
    private String mOssEndpoint;
    /**
     * Read from Net once in the constructor; the NetApi itself is asked for again on every request
     * through getApi.
     */
    private Net mNet;

    /**
     * Private, so getInstance is the only way to obtain a NetService.
     */
    private NetService() {
        mNet = Net.getInstance();
    }

    /**
     * The first call builds the instance; later calls skip the null check's branch and return the
     * stored one.
     */
    public static NetService getInstance() {
        if (sInstance == null) {
            sInstance = new NetService();
        }
        return sInstance;
    }

    /**
     * Called fresh by each public method rather than cached, so each request uses whatever NetApi
     * mNet returns at that moment.
     */
    private NetApi getApi() {
        return mNet.getApi();
    }

    /**
     * subscribeOn moves the subscription, and with it the request, onto the IO pool, which keeps
     * network work off the main thread. observeOn then emits onNext, onError and onComplete on the
     * Android main thread, so subscribers can update views directly. Without either call, the
     * request would run on the subscribing thread, or its results would arrive off the UI thread.
     */
    private <K> Observable<K> addSchedulers(Observable<K> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> bindPushId(String registrationId) {
        // The platform value is fixed to "ANDROID"; only the registration id comes from the
        // caller.
        return addSchedulers(getApi().bindPushId(registrationId, "ANDROID"));
    }

    public Observable<VersionEntity> getLatestVersion(Context context) {
        // AFUtil reads the app's version code from the context, and String.valueOf sends it as a
        // decimal string, so version code 37 goes out as "37". The second argument is always 0.
        return addSchedulers(getApi().getLatestVersion(String.valueOf(AFUtil.getVersionCode(context)), 0));
    }

    public Observable<String> richText(int agreementId) {
        return addSchedulers(getApi().richText(agreementId));
    }
    /**
     * All five values, sex included, are strings and are forwarded in the order NetApi declares
     * them.
     */
    public Observable<LoginResultEntity> wechatlogin(String unionId,String openId,String photo,String nickname,String sex) {
        return addSchedulers(getApi().wechatlogin(unionId,openId,photo,nickname,sex));
    }
    public Observable<String> mailsend(String mail) {
        return addSchedulers(getApi().mailsend(mail));
    }
    public Observable<String> mailverify(String mail,String code) {
        return addSchedulers(getApi().mailverify(mail,code));
    }
    public Observable<ConfigurationEntity> configinfo(long version) {
        return addSchedulers(getApi().configinfo(version));
    }
    /**
     * sex and region go as ints, while tags is a single string that is passed as given; any
     * joining of several tags must already be done by the caller.
     */
    public Observable<String> guidebasic_info(int sex,String fullname,String industry,String experience,int region,String tags) {
        return addSchedulers(getApi().guidebasic_info(sex,fullname,industry,experience,region,tags));
    }
    public Observable<String> guidenow_work(String name,String nameChild,String positionId,String start,String end,String skills) {
        return addSchedulers(getApi().guidenow_work(name,nameChild,positionId,start,end,skills));
    }
    /**
     * mentor is a boxed Boolean, so a null value reaches NetApi unchanged instead of failing here.
     */
    public Observable<String> guidetutoring(Boolean mentor,String industry,String position) {
        return addSchedulers(getApi().guidetutoring(mentor,industry,position));
    }
    public Observable<TenXunUploadParams> tencentkey() {
        return addSchedulers(getApi().tencentkey());
    }
    /**
     * Courseware ids are longs here and in the remove, sort, open and send methods, so callers
     * keep one id type across all of them.
     */
    public Observable<GeneralEntity> mentorcoursewaremodify(long coursewareId,String content,String attachment) {
        return addSchedulers(getApi().mentorcoursewaremodify(coursewareId,content,attachment));
    }
    public Observable<String> mentorcoursewareremove(long coursewareId) {
        return addSchedulers(getApi().mentorcoursewareremove(coursewareId));
    }
    public Observable<TutoringInfoEntity> mentortutoringinfo() {
        return addSchedulers(getApi().mentortutoringinfo());
    }
    /**
     * apply is also a boxed Boolean and is forwarded even when null.
     */
    public Observable<String> mentortutoringmodify(String title,String content,String industry,String positionId,Boolean apply) {
        return addSchedulers(getApi().mentortutoringmodify(title,content,industry,positionId,apply));
    }

    public Observable<MentorHintEntity> mentorhint() {
        return addSchedulers(getApi().mentorhint());
    }

    public Observable<List<RecruitpositionEntity>> recruitpositionlist() {
        return addSchedulers(getApi().recruitpositionlist());
    }

    /**
     * pageIndex goes to NetApi untouched; no base or range is checked here, so the page numbering
     * is whatever the server expects.
     */
    public Observable<PageListEntity<PositionListEntity>> recruitlistinfo(int pageIndex) {
        return addSchedulers(getApi().recruitlistinfo(pageIndex));
       }

    public Observable<RecruitcompanyNameEntity> recruitcompanyname() {
        return addSchedulers(getApi().recruitcompanyname());
    }

    /**
     * The map is handed over as it is, so its keys and value types must already match the request;
     * this method neither checks nor copies it, and the same holds for every map-taking method
     * below.
     */
    public Observable<String> recruitcreate(Map<String,Object> params) {
        return addSchedulers(getApi().recruitcreate(params));
    }

    /**
     * Takes the same objectId and intentionId pair as usercollection, in the same order.
     */
    public Observable<StudentsDetailsEntity> recruitpositiondetail(String objectId,String intentionId) {
        return addSchedulers(getApi().recruitpositiondetail(objectId,intentionId));
    }

    public Observable<String> usercollection(String objectId,String intentionId) {
        return addSchedulers(getApi().usercollection(objectId,intentionId));
    }

    public Observable<String> recruitinvitationinternship(String objectId) {
        return addSchedulers(getApi().recruitinvitationinternship(objectId));
    }

    public Observable<InfoSimpleEntity> userinfosimple() {
        return addSchedulers(getApi().userinfosimple());
    }

    public Observable<MyUserInfoEntity> userinfo() {
        return addSchedulers(getApi().userinfo());
    }

    public Observable<String> userinfomodify(Map<String, Object> map) {
        return addSchedulers(getApi().userinfomodify(map));
    }

    public Observable<String> useradvantagemodify(String objectId, String content) {
        return addSchedulers(getApi().useradvantagemodify(objectId,content));
    }

    public Observable<String> userjobmodify(Map<String, Object> map) {
        return addSchedulers(getApi().userjobmodify(map));
    }

    /**
     * longitude and latitude are boxed Doubles, so null values are passed through to NetApi rather
     * than rejected here.
     */
    public Observable<PageListEntity<GeneralEntity>> usereducationschoolsearch(String key,Double longitude,Double latitude,int pageIndex) {
        return addSchedulers(getApi().usereducationschoolsearch(key,longitude,latitude,pageIndex));
    }

    public Observable<String> usereducationmodify(Map<String, Object> map) {
        return addSchedulers(getApi().usereducationmodify(map));
    }

    public Observable<List<GeneralEntity>> usereducationprofessional(String searchValue) {
        return addSchedulers(getApi().usereducationprofessional(searchValue));
    }

    public Observable<String> userjobremove(String id) {
        return addSchedulers(getApi().userjobremove(id));
    }

    public Observable<String> usereducationremove(String id) {
        return addSchedulers(getApi().usereducationremove(id));
    }

    /**
     * Emits the nested ChildsBeanX type from CityDataEntity directly, not a whole CityDataEntity.
     */
    public Observable<List<CityDataEntity.ChildsBeanX>> hotcity() {
        return addSchedulers(getApi().hotcity());
    }

    /**
     * The page index comes before the account, matching NetApi's parameter order.
     */
    public Observable<PageListEntity<CoursewareEntity>> mentorcoursewarelist(int pageIndex,String account) {
        return addSchedulers(getApi().mentorcoursewarelist(pageIndex,account));
    }

    public Observable<List<RecipientEntity>> messagestudentslist() {
        return addSchedulers(getApi().messagestudentslist());
    }

    public Observable<PageListEntity<RecruitListEntity>> recruitlist(Map<String, Object> map) {
        return addSchedulers(getApi().recruitlist(map));
    }

    public Observable<PageListEntity<RecruitListEntity>> usercollectionlist(int pageIndex) {
        return addSchedulers(getApi().usercollectionlist(pageIndex));
    }

    public Observable<List<ComplaintsTypeEntity>> othercomplaintstypelist() {
        return addSchedulers(getApi().othercomplaintstypelist());
    }

    public Observable<PageListEntity<MentorListEntity>> messagementorlist(int pageIndex) {
        return addSchedulers(getApi().messagementorlist(pageIndex));
    }

    public Observable<CompanyInfoEntity> companyinfo(String id) {
        return addSchedulers(getApi().companyinfo(id));
    }

    public Observable<GeneralEntity> companymodify(Map<String, Object> map) {
        return addSchedulers(getApi().companymodify(map));
    }

    /**
     * The province, city and county ids are ints, while the street address travels as one string in
     * detail.
     */
    public Observable<GeneralEntity> useraddressmodify(String objectId,int provinceId,int cityId,int countyId,String detail) {
        return addSchedulers(getApi().useraddressmodify(objectId,provinceId,cityId,countyId,detail));
    }

    /**
     * type comes before pageIndex; swapping two ints would still compile, so the order must be
     * kept by hand.
     */
    public Observable<PageListEntity<MentorListEntity>> messageinternshiplist(int type,int pageIndex) {
        return addSchedulers(getApi().messageinternshiplist(type,pageIndex));
    }

    public Observable<String> commonloginout() {
        return addSchedulers(getApi().commonloginout());
    }

    public Observable<RecruitDetailEntity> recruitdetail(String recruitId) {
        return addSchedulers(getApi().recruitdetail(recruitId));
    }

    public Observable<String> userfeedback(String content,String images) {
        return addSchedulers(getApi().userfeedback(content,images));
    }

    /**
     * The student's account, the complaint text, its images and the complaint type id go to NetApi
     * in this exact order.
     */
    public Observable<String> messagecomplaints(String account,String content,String images,int type) {
        return addSchedulers(getApi().messagecomplaints(account,content,images,type));
    }

    public Observable<MessageNumberEntity> messagenumber() {
        return addSchedulers(getApi().messagenumber());
    }

    public Observable<MessageinternshipNumberEntity> messageinternshipnumber() {
        return addSchedulers(getApi().messageinternshipnumber());
    }

    public Observable<MentorStudentInfoEntity> mentorstudentinfo(String studentId) {
        return addSchedulers(getApi().mentorstudentinfo(studentId));
    }

    /**
     * The status int goes through unchecked, so its allowed values are enforced only by whatever
     * NetApi or the server accepts.
     */
    public Observable<String> mentoraudit(String studentId,int status) {
        return addSchedulers(getApi().mentoraudit(studentId,status));
    }

    /**
     * The courseware id is a long and the sort position an int; both go through unchanged.
     */
    public Observable<String> mentorcoursewaresort(long coursewareId,int sort) {
        return addSchedulers(getApi().mentorcoursewaresort(coursewareId,sort));
    }

    public Observable<String> smssend(String phone) {
        return addSchedulers(getApi().smssend(phone));
    }

    public Observable<String> userphonebind(String phone,String phoneCode) {
        return addSchedulers(getApi().userphonebind(phone,phoneCode));
    }

    /**
     * The student id comes first and then the int type, which is forwarded without checks.
     */
    public Observable<String> messageremove(String studentId,int type) {
        return addSchedulers(getApi().messageremove(studentId,type));
    }

    public Observable<String> mentorstudentdisturb(String studentId) {
        return addSchedulers(getApi().mentorstudentdisturb(studentId));
    }

    public Observable<String> mentorstudenttop(String studentId) {
        return addSchedulers(getApi().mentorstudenttop(studentId));
    }

    public Observable<List<UserFriendsListEntity>> userfriendslist() {
        return addSchedulers(getApi().userfriendslist());
    }

    public Observable<String> messagereading() {
        return addSchedulers(getApi().messagereading());
    }

    /**
     * Arguments keep NetApi's order: object id, then type, then intention id.
     */
    public Observable<ShareLinkEntity> othershare(String objectId,int type,String intentionId) {
        return addSchedulers(getApi().othershare(objectId,type,intentionId));
    }

    /**
     * Takes the same five string values, in the same order, as wechatlogin.
     */
    public Observable<String> userwechatchange(String unionId,String openId,String photo,String nickName,String sex) {
        return addSchedulers(getApi().userwechatchange(unionId,openId,photo,nickName,sex));
    }
    public Observable<CoursewareEntity> mentorcoursewareopen(long coursewareId) {
        return addSchedulers(getApi().mentorcoursewareopen(coursewareId));
    }
    public Observable<String> mentorcoursewaresend(long coursewareId,String account) {
        return addSchedulers(getApi().mentorcoursewaresend(coursewareId,account));
    }

    public Observable<String> userpowermodify(String powerId) {
        return addSchedulers(getApi().userpowermodify(powerId));
    }

    /**
     * The recruit id is a long here, while recruitdetail and recruitremove take it as a String, so
     * callers holding one form must convert it.
     */
    public Observable<RecruitLatestEntity> recruitlatest(long recruitId) {
        return addSchedulers(getApi().recruitlatest(recruitId));
    }

    public Observable<String> recruitremove(String recruitId) {
        return addSchedulers(getApi().recruitremove(recruitId));
    }

    /**
     * type and messageId are both ints placed side by side, so their order must match NetApi
     * exactly; content is forwarded as given.
     */
    public Observable<String> messageassistant(int type,int messageId,String content) {
        return addSchedulers(getApi().messageassistant(type,messageId,content));
    }
}
