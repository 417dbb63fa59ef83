/*
 * native-lib: the addresses behind BaseFragment.baseURL(), imageURL() and teamURL().
 * Each is read at call time from a system property, so a test or the start can point the app
 * at a server of its own; the defaults are the stand-in API server on this machine.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *key, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, fallback));
}

JNIEXPORT jstring JNICALL
Java_com_quanerel_sgcricket_fragments_BaseFragment_baseURL(JNIEnv *env, jobject thiz) {
    return property(env, "cricket.baseURL", "http://localhost:8080/");
}

JNIEXPORT jstring JNICALL
Java_com_quanerel_sgcricket_fragments_BaseFragment_imageURL(JNIEnv *env, jobject thiz) {
    return property(env, "cricket.imageURL", "http://localhost:8080/images/");
}

JNIEXPORT jstring JNICALL
Java_com_quanerel_sgcricket_fragments_BaseFragment_teamURL(JNIEnv *env, jobject thiz) {
    return property(env, "cricket.teamURL", "http://localhost:8080/images/");
}
