package cn.bridevex.mentor.entitys;

public class VersionEntity extends com.leo.afbaselibrary.nets.entities.VersionEntity {
}
