package com.evdenia.home.landing;

import com.evdenia.base.ChildActivity;

/**
 * The home screen: hosts a menu fragment (101, 1011 or 105) the way ChildActivity does.
 */
public class DrawerMenuActivity extends ChildActivity {
}
