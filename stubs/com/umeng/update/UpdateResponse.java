// Stand-in for the Umeng update SDK: what the update service answers.
package com.umeng.update;

public class UpdateResponse {
}
