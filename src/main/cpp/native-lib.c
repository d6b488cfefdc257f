#include <jni.h>
#include <stdlib.h>

/*
 * breakingnewsBaseActivity.getUrl(): the template server's base URL, read from the setting
 * BREAKINGNEWS_TEMPLATE_URL (the tests and the README's run command point it at the stand-in
 * server on loopback).
 */
JNIEXPORT jstring JNICALL
Java_com_solterix_breakingnews_activity_breakingnewsBaseActivity_getUrl(JNIEnv *env, jobject thiz) {
    const char *url = getenv("BREAKINGNEWS_TEMPLATE_URL");
    return (*env)->NewStringUTF(env, url != NULL ? url : "http://localhost/");
}
