/*
 * Converts calendar fields to millisecond ticks, and adds whole days to ticks, both through
 * java.util.Calendar in the default time zone.
 */
package com.oblevia.farhag1;

import anywheresoftware.b4a.BA;
import java.util.Calendar;

public class dateutils {
public static class _period {
public int Days = 0;
}
public static long  _setdateandtime(BA _ba,int _year,int _month,int _day,int _hour,int _minute,int _second) throws Exception{
Calendar _c = Calendar.getInstance();
_c.clear();
// Calendar counts months from zero, so March arrives as 3 and is set as 2. clear() above leaves
// the milliseconds at zero.
_c.set(_year, _month - 1, _day, _hour, _minute, _second);
return _c.getTimeInMillis();
}
public static long  _addperiod(BA _ba,long _ticks,_period _p) throws Exception{
Calendar _c = Calendar.getInstance();
_c.setTimeInMillis(_ticks);
_c.add(Calendar.DAY_OF_MONTH, _p.Days);
return _c.getTimeInMillis();
}
}
