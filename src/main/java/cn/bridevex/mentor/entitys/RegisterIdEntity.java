/*
 * Declares an empty class with no fields or methods of its own.
 */
package cn.bridevex.mentor.entitys;

public class RegisterIdEntity {
}
