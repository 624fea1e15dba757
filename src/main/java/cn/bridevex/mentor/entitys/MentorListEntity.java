package cn.bridevex.mentor.entitys;

public class MentorListEntity {
}
