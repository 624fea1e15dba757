/*
 * Declares an empty class with no fields or methods.
 */
package cn.bridevex.mentor.entitys;

public class ReceivedPushEntity {
}
