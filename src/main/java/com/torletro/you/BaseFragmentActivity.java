package com.torletro.you;

/**
 * Base of the chat's screens made of fragments.
 */
public class BaseFragmentActivity extends BaseActivity {
}
