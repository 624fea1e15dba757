/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): the date picker's type.
 * The screens built so far only name it (Data2Activity keeps an unused field of it); its wheels
 * come with the first screen that shows one.
 */
package com.bigkoo.pickerview.view;

public class TimePickerView {
}
