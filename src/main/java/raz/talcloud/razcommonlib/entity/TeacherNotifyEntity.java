package raz.talcloud.razcommonlib.entity;

public class TeacherNotifyEntity {

    /**
     * title : 服务兔
     * content : 发平方士大夫
     * auth_status : 0
     */

    public String title;
    public String content;
    /**
     * One of 0 to 4; the meanings are listed in the comment below.
     */
    public int auth_status;

//    auth_status 存储老师信息是否完整
//    0：老师没有填写信息
//    1：已填写，但是没有提交审核
//            2:提交审核，但审核还未通过
//            3:提交审核，审核被拒绝
//            4:审核成功
}
