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
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Single entry point for server calls. Each method forwards its arguments unchanged and in the
 * same order to the NetApi method of the same name. The result comes back with schedulers already
 * applied, so callers only subscribe.
 */
public class NetService {

    /**
     * Shared instance, created on the first getInstance call and then reused for every later call.
     */
    private static NetService sInstance = null;

    private OSSClient mOssClient;
    private String mOssEndpoint;
    private Net mNet;

    /**
     * Private, so instances come only from getInstance. Net is looked up once here and the same
     * Net is used for every request this object makes.
     */
    private NetService() {
        mNet = Net.getInstance();
    }

    /**
     * Builds the instance lazily on first use; every later call returns that same object.
     */
    public static NetService getInstance() {
        if (sInstance == null) {
            sInstance = new NetService();
        }
        return sInstance;
    }

    /**
     * Asks mNet for the api on every request instead of caching it in a field. Each call therefore
     * uses whatever api Net returns at that moment.
     */
    private NetApi getApi() {
        return mNet.getApi();
    }

    /**
     * Subscription, and so the request itself, happens on the io scheduler, while onNext, onError
     * and onComplete arrive on the Android main thread. Subscribers can update views directly.
     * Every public method wraps its call here; one that skipped this would lose main-thread
     * delivery.
     */
    private <K> Observable<K> addSchedulers(Observable<K> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The platform value is fixed, so every registration from this client is sent with "ANDROID".
     */
    public Observable<String> bindPushId(String registrationId) {
        return addSchedulers(getApi().bindPushId(registrationId, "ANDROID"));
    }

    /**
     * The installed version code is read when this method is called, not when the result arrives,
     * and is sent as its decimal string.
     */
    public Observable<VersionEntity> getLatestVersion(Context context) {
        return addSchedulers(getApi().getLatestVersion(String.valueOf(AFUtil.getVersionCode(context)), 0)
                .doOnNext(new Consumer<VersionEntity>() {
                    @Override
                    public void accept(VersionEntity latestVersion) throws Exception {
                    }
                }));
    }

    public Observable<String> richText(int agreementId) {
        return addSchedulers(getApi().richText(agreementId));
    }
    public Observable<LoginResultEntity> wechatlogin(String openId,String unionId,String headImage,String nickname,String sex) {
        return addSchedulers(getApi().wechatlogin(openId,unionId,headImage,nickname,sex));
    }
    public Observable<String> mailsend(String mail) {
        return addSchedulers(getApi().mailsend(mail));
    }
    public Observable<String> mailverify(String mail,String code) {
        return addSchedulers(getApi().mailverify(mail,code));
    }
    public Observable<ConfigurationEntity> configinfo(long recruitAdvantage) {
        return addSchedulers(getApi().configinfo(recruitAdvantage));
    }
    public Observable<String> guidebasic_info(int mentorInternship,String mentorName,String mentorSchool,String mentorMajor,int mentorGraduation,String mentorGradTime) {
        return addSchedulers(getApi().guidebasic_info(mentorInternship,mentorName,mentorSchool,mentorMajor,mentorGraduation,mentorGradTime));
    }
    public Observable<String> guidenow_work(String mentorCompany,String mentorPost,String mentorWorkingTime,String mentorResignationTime,String mentorCompanyCity,String mentorCompanyIntro) {
        return addSchedulers(getApi().guidenow_work(mentorCompany,mentorPost,mentorWorkingTime,mentorResignationTime,mentorCompanyCity,mentorCompanyIntro));
    }
    /**
     * The boxed Boolean is forwarded as is, so a null reaches NetApi unchanged.
     */
    public Observable<String> guidetutoring(Boolean mentorTutoring,String mentorTutoringTime,String mentorContactTime) {
        return addSchedulers(getApi().guidetutoring(mentorTutoring,mentorTutoringTime,mentorContactTime));
    }
    public Observable<TenXunUploadParams> tencentkey() {
        return addSchedulers(getApi().tencentkey());
    }
    /**
     * Courseware ids are long in every courseware call of this class, unlike recruit and student
     * ids, which are mostly String.
     */
    public Observable<GeneralEntity> mentorcoursewaremodify(long coursewareId,String coursewareTitle,String coursewareUrl) {
        return addSchedulers(getApi().mentorcoursewaremodify(coursewareId,coursewareTitle,coursewareUrl));
    }
    public Observable<String> mentorcoursewareremove(long coursewareId) {
        return addSchedulers(getApi().mentorcoursewareremove(coursewareId));
    }
    public Observable<TutoringInfoEntity> mentortutoringinfo() {
        return addSchedulers(getApi().mentortutoringinfo());
    }
    public Observable<String> mentortutoringmodify(String time1,String time2,String mentorTutoringTime,String contactTime,Boolean tutoring) {
        return addSchedulers(getApi().mentortutoringmodify(time1,time2,mentorTutoringTime,contactTime,tutoring));
    }

    public Observable<MentorHintEntity> mentorhint() {
        return addSchedulers(getApi().mentorhint());
    }

    public Observable<List<RecruitpositionEntity>> recruitpositionlist() {
        return addSchedulers(getApi().recruitpositionlist());
    }

    public Observable<PageListEntity<PositionListEntity>> recruitlistinfo(int pageIndex) {
        return addSchedulers(getApi().recruitlistinfo(pageIndex));
       }

    public Observable<RecruitcompanyNameEntity> recruitcompanyname() {
        return addSchedulers(getApi().recruitcompanyname());
    }

    /**
     * The map is forwarded without inspection, so its keys and value types must already match what
     * NetApi expects. Nothing here checks them.
     */
    public Observable<String> recruitcreate(Map<String,Object> params) {
        return addSchedulers(getApi().recruitcreate(params));
    }

    public Observable<StudentsDetailsEntity> recruitpositiondetail(String recruitId,String interract) {
        return addSchedulers(getApi().recruitpositiondetail(recruitId,interract));
    }

    public Observable<String> usercollection(String state1,String recruitId) {
        return addSchedulers(getApi().usercollection(state1,recruitId));
    }

    public Observable<String> recruitinvitationinternship(String recruitId) {
        return addSchedulers(getApi().recruitinvitationinternship(recruitId));
    }

    public Observable<InfoSimpleEntity> userinfosimple() {
        return addSchedulers(getApi().userinfosimple());
    }

    public Observable<MyUserInfoEntity> userinfo() {
        return addSchedulers(getApi().userinfo());
    }

    /**
     * Same as the other map-based calls: contents are passed through untouched and no keys are
     * added or removed here.
     */
    public Observable<String> userinfomodify(Map<String, Object> map) {
        return addSchedulers(getApi().userinfomodify(map));
    }

    public Observable<String> useradvantagemodify(String advantage, String coursewarelabel) {
        return addSchedulers(getApi().useradvantagemodify(advantage,coursewarelabel));
    }

    public Observable<String> userjobmodify(Map<String, Object> map) {
        return addSchedulers(getApi().userjobmodify(map));
    }

    /**
     * latitude and longitude are boxed and not checked, so a null location is passed straight
     * through with the search key and page.
     */
    public Observable<PageListEntity<GeneralEntity>> usereducationschoolsearch(String key,Double latitude,Double longitude,int pageIndex) {
        return addSchedulers(getApi().usereducationschoolsearch(key,latitude,longitude,pageIndex));
    }

    public Observable<String> usereducationmodify(Map<String, Object> map) {
        return addSchedulers(getApi().usereducationmodify(map));
    }

    public Observable<List<GeneralEntity>> usereducationprofessional(String provience) {
        return addSchedulers(getApi().usereducationprofessional(provience));
    }

    public Observable<String> userjobremove(String id) {
        return addSchedulers(getApi().userjobremove(id));
    }

    public Observable<String> usereducationremove(String id) {
        return addSchedulers(getApi().usereducationremove(id));
    }

    public Observable<List<CityDataEntity.ChildsBeanX>> hotcity() {
        return addSchedulers(getApi().hotcity());
    }

    public Observable<PageListEntity<CoursewareEntity>> mentorcoursewarelist(int pageIndex,String status) {
        return addSchedulers(getApi().mentorcoursewarelist(pageIndex,status));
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
     * province, city and county are ints, while the position travels as one combined string in
     * longitudeLatitude.
     */
    public Observable<GeneralEntity> useraddressmodify(String address,int province,int city,int county,String longitudeLatitude) {
        return addSchedulers(getApi().useraddressmodify(address,province,city,county,longitudeLatitude));
    }

    public Observable<PageListEntity<MentorListEntity>> messageinternshiplist(int pageIndex,int type) {
        return addSchedulers(getApi().messageinternshiplist(pageIndex,type));
    }

    public Observable<String> commonloginout() {
        return addSchedulers(getApi().commonloginout());
    }

    public Observable<RecruitDetailEntity> recruitdetail(String recruitId) {
        return addSchedulers(getApi().recruitdetail(recruitId));
    }

    public Observable<String> userfeedback(String content,String contact) {
        return addSchedulers(getApi().userfeedback(content,contact));
    }

    /**
     * A complaint call that also takes pageIndex. All four values go to NetApi in this exact
     * order, so swapping type and detail would send them in each other's place.
     */
    public Observable<String> messagecomplaints(String type,String detail,String mentorId,int pageIndex) {
        return addSchedulers(getApi().messagecomplaints(type,detail,mentorId,pageIndex));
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

    public Observable<String> mentoraudit(String studentId,int status) {
        return addSchedulers(getApi().mentoraudit(studentId,status));
    }

    public Observable<String> mentorcoursewaresort(long coursewareId,int sort) {
        return addSchedulers(getApi().mentorcoursewaresort(coursewareId,sort));
    }

    public Observable<String> smssend(String phone) {
        return addSchedulers(getApi().smssend(phone));
    }

    public Observable<String> userphonebind(String phone,String phoneCode) {
        return addSchedulers(getApi().userphonebind(phone,phoneCode));
    }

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
     * Arguments keep NetApi's order: target id, then sype, then code.
     */
    public Observable<ShareLinkEntity> othershare(String targetId,int sype,String code) {
        return addSchedulers(getApi().othershare(targetId,sype,code));
    }

    public Observable<String> userwechatchange(String largeOauthId,String openId,String headImage,String nickName,String sex) {
        return addSchedulers(getApi().userwechatchange(largeOauthId,openId,headImage,nickName,sex));
    }
    public Observable<CoursewareEntity> mentorcoursewareopen(long coursewareId) {
        return addSchedulers(getApi().mentorcoursewareopen(coursewareId));
    }
    public Observable<String> mentorcoursewaresend(long coursewareId,String percipientStudentId) {
        return addSchedulers(getApi().mentorcoursewaresend(coursewareId,percipientStudentId));
    }

    public Observable<String> userpowermodify(String type) {
        return addSchedulers(getApi().userpowermodify(type));
    }

    /**
     * This recruit call takes the id as a long, while recruitdetail, recruitremove and the other
     * recruit calls take a String, so callers must convert.
     */
    public Observable<RecruitLatestEntity> recruitlatest(long recruitId) {
        return addSchedulers(getApi().recruitlatest(recruitId));
    }

    public Observable<String> recruitremove(String recruitId) {
        return addSchedulers(getApi().recruitremove(recruitId));
    }

    public Observable<String> messageassistant(int pageIndex,int typeId,String message) {
        return addSchedulers(getApi().messageassistant(pageIndex,typeId,message));
    }
}
