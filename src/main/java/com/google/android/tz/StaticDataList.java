package com.google.android.tz;

import com.evdenia.dtos.entity.StaticData;

import java.util.ArrayList;

/**
 * The static data items of one list, as the content server sends them.
 */
public class StaticDataList extends ArrayList<StaticData> {
}
