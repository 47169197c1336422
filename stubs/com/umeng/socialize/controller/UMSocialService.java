// Stand-in for the Umeng social SDK: the sharing service, not rebuilt.
package com.umeng.socialize.controller;

public interface UMSocialService {
}
