package cn.bridevex.mentor.entitys;

/**
 * How many records of a kind of the mentor's messages are unread.
 */
public class MessageinternshipNumberEntity {

    private int number;

    public int getNumber() {
        return number;
    }
}
