/*
 * Stand-in for the nail engine's native library (the maker's renderer can't be had). It holds the
 * hand, nail, mask and image records that the jniproxy classes address, converts nail corners to
 * a matrix and back, and keeps a reference hand. It holds no pixels: finding nails and drawing
 * them is done on the Java side (jniproxy.NailEngine). Built by tools/native.sh.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define UI(ret, name) JNIEXPORT ret JNICALL Java_com_pf_youcamnail_jniproxy_UINailJNI_##name
#define CJ(ret, name) JNIEXPORT ret JNICALL Java_com_pf_youcamnail_jniproxy_CommonJNI_##name
#define PTR(type, p) ((type *) (intptr_t) (p))
#define ADDR(p) ((jlong) (intptr_t) (p))
#define NAILS 5
#define CORNERS 4

typedef struct { float x, y; } Point32f;
typedef struct { int x, y; } Point;

typedef struct {
    int finger, valid, displayed;
    float roll;
    Point32f corners[CORNERS]; /* left-top, right-top, right-bottom, left-bottom */
    Point left_top_anchor, right_bottom_anchor; /* the anchor rectangle in the nail image */
} NailInfo;

typedef struct {
    int is_left, light_type, light_intensity, skin_smooth, skin_intensity, width, height;
    NailInfo nails[NAILS];
} HandInfo;

typedef struct { HandInfo user_hand_info; } BeautifyParameters;
typedef struct { float m[9]; } Transform;
typedef struct { void *image; } MaskImage;
typedef struct { jlong width, height, bytes_per_pixel; int format, attached; } ImageBuffer;
typedef struct { int unused; } Beautifier;

static void *create(size_t size) { return calloc(1, size); }

/* Points */
UI(jfloat, VN_1Point32f_1x_1get)(JNIEnv *env, jclass cls, jlong p, jobject p_) { return p ? PTR(Point32f, p)->x : 0; }
UI(void, VN_1Point32f_1x_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jfloat v) { if (p) PTR(Point32f, p)->x = v; }
UI(jfloat, VN_1Point32f_1y_1get)(JNIEnv *env, jclass cls, jlong p, jobject p_) { return p ? PTR(Point32f, p)->y : 0; }
UI(void, VN_1Point32f_1y_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jfloat v) { if (p) PTR(Point32f, p)->y = v; }
UI(jlong, new_1VN_1Point32f_1_1SWIG_10)(JNIEnv *env, jclass cls) { return ADDR(create(sizeof(Point32f))); }
UI(void, delete_1VN_1Point32f)(JNIEnv *env, jclass cls, jlong p) { free(PTR(Point32f, p)); }
UI(jlong, new_1VN_1Point_1_1SWIG_12)(JNIEnv *env, jclass cls) { return ADDR(create(sizeof(Point))); }
UI(void, delete_1VN_1Point)(JNIEnv *env, jclass cls, jlong p) { free(PTR(Point, p)); }
UI(void, VN_1Point_1x_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jint v) { if (p) PTR(Point, p)->x = v; }
UI(void, VN_1Point_1y_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jint v) { if (p) PTR(Point, p)->y = v; }

/* Beautify parameters: the hand is held by value, the getter returns its address. */
UI(jlong, new_1VN_1NailBeautifyParameters)(JNIEnv *env, jclass cls) { return ADDR(create(sizeof(BeautifyParameters))); }
UI(void, delete_1VN_1NailBeautifyParameters)(JNIEnv *env, jclass cls, jlong p) { free(PTR(BeautifyParameters, p)); }
UI(jlong, VN_1NailBeautifyParameters_1user_1hand_1info_1get)(JNIEnv *env, jclass cls, jlong p, jobject p_) {
    return p ? ADDR(&PTR(BeautifyParameters, p)->user_hand_info) : 0;
}
UI(void, VN_1NailBeautifyParameters_1user_1hand_1info_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jlong hand, jobject hand_) {
    if (p && hand) PTR(BeautifyParameters, p)->user_hand_info = *PTR(HandInfo, hand);
}

/* Nail transform: a 3 x 3 matrix, row by row, as android.graphics.Matrix takes it. */
UI(jlong, new_1NailTransform)(JNIEnv *env, jclass cls) {
    Transform *t = create(sizeof(Transform));
    if (t) t->m[0] = t->m[4] = t->m[8] = 1;
    return ADDR(t);
}
UI(void, delete_1NailTransform)(JNIEnv *env, jclass cls, jlong p) { free(PTR(Transform, p)); }
UI(jfloatArray, NailTransform_1nail_1tranform_1matrix_1get)(JNIEnv *env, jclass cls, jlong p, jobject p_) {
    if (!p) return NULL;
    jfloatArray values = (*env)->NewFloatArray(env, 9);
    if (values) (*env)->SetFloatArrayRegion(env, values, 0, 9, PTR(Transform, p)->m);
    return values;
}

/* Hand */
UI(jlong, new_1VN_1HandInfo)(JNIEnv *env, jclass cls) { return ADDR(create(sizeof(HandInfo))); }
UI(void, delete_1VN_1HandInfo)(JNIEnv *env, jclass cls, jlong p) { free(PTR(HandInfo, p)); }
UI(void, VN_1HandInfo_1is_1left_1hand_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jboolean v) { if (p) PTR(HandInfo, p)->is_left = v; }
UI(jboolean, VN_1HandInfo_1is_1left_1hand_1get)(JNIEnv *env, jclass cls, jlong p, jobject p_) { return p && PTR(HandInfo, p)->is_left; }
UI(jint, VN_1HandInfo_1light_1reflection_1intensity_1get)(JNIEnv *env, jclass cls, jlong p, jobject p_) { return p ? PTR(HandInfo, p)->light_intensity : 0; }
UI(void, VN_1HandInfo_1light_1reflection_1intensity_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jint v) { if (p) PTR(HandInfo, p)->light_intensity = v; }
UI(jint, VN_1HandInfo_1light_1reflection_1type_1get)(JNIEnv *env, jclass cls, jlong p, jobject p_) { return p ? PTR(HandInfo, p)->light_type : 0; }
UI(void, VN_1HandInfo_1light_1reflection_1type_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jint v) { if (p) PTR(HandInfo, p)->light_type = v; }
UI(void, VN_1HandInfo_1enable_1skin_1smooth_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jboolean v) { if (p) PTR(HandInfo, p)->skin_smooth = v; }
UI(void, VN_1HandInfo_1skin_1smooth_1intensity_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jint v) { if (p) PTR(HandInfo, p)->skin_intensity = v; }
UI(void, VN_1HandInfo_1image_1width_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jint v) { if (p) PTR(HandInfo, p)->width = v; }
UI(void, VN_1HandInfo_1image_1height_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jint v) { if (p) PTR(HandInfo, p)->height = v; }
UI(jlong, VN_1HandInfo_1getNailInfoAt)(JNIEnv *env, jclass cls, jlong p, jobject p_, jint index) {
    return p && index >= 0 && index < NAILS ? ADDR(&PTR(HandInfo, p)->nails[index]) : 0;
}

/* Nail */
UI(jlong, new_1VN_1NailInfo)(JNIEnv *env, jclass cls) { return ADDR(create(sizeof(NailInfo))); }
UI(void, delete_1VN_1NailInfo)(JNIEnv *env, jclass cls, jlong p) { free(PTR(NailInfo, p)); }
UI(jint, VN_1NailInfo_1finger_1identifier_1get)(JNIEnv *env, jclass cls, jlong p, jobject p_) { return p ? PTR(NailInfo, p)->finger : 0; }
UI(void, VN_1NailInfo_1finger_1identifier_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jint v) { if (p) PTR(NailInfo, p)->finger = v; }
UI(jboolean, VN_1NailInfo_1is_1valid_1get)(JNIEnv *env, jclass cls, jlong p, jobject p_) { return p && PTR(NailInfo, p)->valid; }
UI(void, VN_1NailInfo_1is_1valid_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jboolean v) { if (p) PTR(NailInfo, p)->valid = v; }
UI(void, VN_1NailInfo_1is_1displayed_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jboolean v) { if (p) PTR(NailInfo, p)->displayed = v; }
UI(jfloat, VN_1NailInfo_1roll_1degree_1get)(JNIEnv *env, jclass cls, jlong p, jobject p_) { return p ? PTR(NailInfo, p)->roll : 0; }
UI(void, VN_1NailInfo_1roll_1degree_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jfloat v) { if (p) PTR(NailInfo, p)->roll = v; }
UI(jlong, VN_1NailInfo_1getCornerPositionAt)(JNIEnv *env, jclass cls, jlong p, jobject p_, jint index) {
    return p && index >= 0 && index < CORNERS ? ADDR(&PTR(NailInfo, p)->corners[index]) : 0;
}
UI(jlong, VN_1NailInfo_1left_1top_1nail_1anchor_1get)(JNIEnv *env, jclass cls, jlong p, jobject p_) { return p ? ADDR(&PTR(NailInfo, p)->left_top_anchor) : 0; }
UI(jlong, VN_1NailInfo_1right_1bottom_1nail_1anchor_1get)(JNIEnv *env, jclass cls, jlong p, jobject p_) { return p ? ADDR(&PTR(NailInfo, p)->right_bottom_anchor) : 0; }

/* Beautifier */
UI(jlong, new_1NailBeautifier)(JNIEnv *env, jclass cls) { return ADDR(create(sizeof(Beautifier))); }
UI(void, delete_1NailBeautifier)(JNIEnv *env, jclass cls, jlong p) { free(PTR(Beautifier, p)); }

/* Copies the hand (jarg5) into the second hand (jarg6); the image is drawn on the Java side. */
UI(jint, NailBeautifier_1GetLengthenFingersImage)(JNIEnv *env, jclass cls, jlong p, jobject p_, jlong src, jobject src_,
        jlong dst, jobject dst_, jint percent, jlong hand, jobject hand_, jlong copy, jobject copy_) {
    if (!p || !hand || !copy) return -1;
    if (copy != hand) *PTR(HandInfo, copy) = *PTR(HandInfo, hand);
    return 0;
}

/* The anchor rectangle, or the unit square when the anchors give no area. */
static void anchor_rect(const NailInfo *nail, float *x0, float *y0, float *x1, float *y1) {
    *x0 = nail->left_top_anchor.x; *y0 = nail->left_top_anchor.y;
    *x1 = nail->right_bottom_anchor.x; *y1 = nail->right_bottom_anchor.y;
    if (*x1 == *x0 || *y1 == *y0) { *x0 = *y0 = 0; *x1 = *y1 = 1; }
}

/* The affine matrix taking the anchor rectangle's left-top, right-top and left-bottom points to
 * the nail's corners of the same names. */
UI(jint, NailBeautifier_1ConvertCornersToMatrix)(JNIEnv *env, jclass cls, jlong p, jobject p_, jlong n, jobject n_, jlong t, jobject t_) {
    if (!p || !n || !t) return -1;
    const NailInfo *nail = PTR(NailInfo, n);
    const Point32f *c = nail->corners;
    float x0, y0, x1, y1, *m = PTR(Transform, t)->m;
    anchor_rect(nail, &x0, &y0, &x1, &y1);
    m[0] = (c[1].x - c[0].x) / (x1 - x0); m[3] = (c[1].y - c[0].y) / (x1 - x0);
    m[1] = (c[3].x - c[0].x) / (y1 - y0); m[4] = (c[3].y - c[0].y) / (y1 - y0);
    m[2] = c[0].x - m[0] * x0 - m[1] * y0; m[5] = c[0].y - m[3] * x0 - m[4] * y0;
    m[6] = m[7] = 0; m[8] = 1;
    return 0;
}

/* The nail's corners: the anchor rectangle's corners mapped by the matrix. */
UI(jint, NailBeautifier_1ConvertMatrixToCorners)(JNIEnv *env, jclass cls, jlong p, jobject p_, jfloatArray values, jlong n, jobject n_) {
    if (!p || !n || !values || (*env)->GetArrayLength(env, values) < 9) return -1;
    float m[9], x0, y0, x1, y1;
    NailInfo *nail = PTR(NailInfo, n);
    (*env)->GetFloatArrayRegion(env, values, 0, 9, m);
    anchor_rect(nail, &x0, &y0, &x1, &y1);
    const float xs[CORNERS] = {x0, x1, x1, x0}, ys[CORNERS] = {y0, y0, y1, y1};
    for (int i = 0; i < CORNERS; i++) {
        float w = m[6] * xs[i] + m[7] * ys[i] + m[8];
        if (w == 0) return -1;
        nail->corners[i].x = (m[0] * xs[i] + m[1] * ys[i] + m[2]) / w;
        nail->corners[i].y = (m[3] * xs[i] + m[4] * ys[i] + m[5]) / w;
    }
    return 0;
}

/* The reference hand, back of the hand to the camera and fingers up, in a 1000 x 1000 frame: the
 * centre, half width and half height of each nail from the thumb to the little finger, for the
 * left hand (the layout of the model hands in assets/samples). The right hand is its mirror. */
static const float reference_nails[NAILS][4] = {
    {867, 544, 44, 42}, {689, 263, 44, 42}, {531, 181, 47, 44}, {372, 252, 44, 42}, {217, 403, 39, 37}};
static HandInfo reference_hands[2];

UI(jlong, NailBeautifier_1getReferenceHandInfo)(JNIEnv *env, jclass cls, jboolean left) {
    HandInfo *hand = &reference_hands[left ? 1 : 0];
    if (hand->width == 0) {
        hand->is_left = left;
        hand->width = hand->height = 1000;
        for (int i = 0; i < NAILS; i++) {
            NailInfo *nail = &hand->nails[i];
            float cx = left ? reference_nails[i][0] : 1000 - reference_nails[i][0];
            float cy = reference_nails[i][1], hw = reference_nails[i][2], hh = reference_nails[i][3];
            nail->finger = i;
            nail->valid = nail->displayed = 1;
            nail->corners[0] = (Point32f) {cx - hw, cy - hh};
            nail->corners[1] = (Point32f) {cx + hw, cy - hh};
            nail->corners[2] = (Point32f) {cx + hw, cy + hh};
            nail->corners[3] = (Point32f) {cx - hw, cy + hh};
        }
    }
    return ADDR(hand);
}

/* Mask image: keeps the address of the image it is given. */
UI(jlong, new_1NailMaskImage)(JNIEnv *env, jclass cls) { return ADDR(create(sizeof(MaskImage))); }
UI(void, delete_1NailMaskImage)(JNIEnv *env, jclass cls, jlong p) { free(PTR(MaskImage, p)); }
UI(void, NailMaskImage_1set)(JNIEnv *env, jclass cls, jlong p, jobject p_, jlong image, jobject image_) {
    if (p) PTR(MaskImage, p)->image = PTR(void, image);
}

/* Image buffers: size, bytes per pixel and format; the base classes share the one record. */
static ImageBuffer *new_buffer(int format) {
    ImageBuffer *b = create(sizeof(ImageBuffer));
    if (b) b->format = format;
    return b;
}
CJ(void, delete_1PatternFragment)(JNIEnv *env, jclass cls, jlong p) { free(PTR(ImageBuffer, p)); }
CJ(jlong, IImageBuffer_1SWIGUpcast)(JNIEnv *env, jclass cls, jlong p) { return p; }
CJ(void, delete_1IImageBuffer)(JNIEnv *env, jclass cls, jlong p) { free(PTR(ImageBuffer, p)); }
CJ(jlong, IImageBuffer_1GetBytesPerPixel)(JNIEnv *env, jclass cls, jlong p, jobject p_) { return p ? PTR(ImageBuffer, p)->bytes_per_pixel : 0; }
CJ(jlong, CImageBuffer_1SWIGUpcast)(JNIEnv *env, jclass cls, jlong p) { return p; }
CJ(jlong, new_1CImageBuffer_1_1SWIG_10)(JNIEnv *env, jclass cls, jint format) { return ADDR(new_buffer(format)); }
CJ(jlong, new_1CImageBuffer_1_1SWIG_11)(JNIEnv *env, jclass cls) { return ADDR(new_buffer(0)); }
CJ(void, delete_1CImageBuffer)(JNIEnv *env, jclass cls, jlong p) { free(PTR(ImageBuffer, p)); }
CJ(jlong, CImageBuffer_1GetBytesPerPixel)(JNIEnv *env, jclass cls, jlong p, jobject p_) { return p ? PTR(ImageBuffer, p)->bytes_per_pixel : 0; }
CJ(jint, CImageBuffer_1GetPixelFormat)(JNIEnv *env, jclass cls, jlong p, jobject p_) { return p ? PTR(ImageBuffer, p)->format : 0; }

/* Takes the size of an android.graphics.Bitmap (4 bytes a pixel). */
CJ(jboolean, CImageBuffer_1AttachAndroidBitmap)(JNIEnv *env, jclass cls, jlong p, jobject p_, jobject bitmap) {
    if (!p || !bitmap) return JNI_FALSE;
    jclass type = (*env)->GetObjectClass(env, bitmap);
    jmethodID width = (*env)->GetMethodID(env, type, "getWidth", "()I");
    jmethodID height = (*env)->GetMethodID(env, type, "getHeight", "()I");
    if (!width || !height) return JNI_FALSE;
    ImageBuffer *b = PTR(ImageBuffer, p);
    b->width = (*env)->CallIntMethod(env, bitmap, width);
    b->height = (*env)->CallIntMethod(env, bitmap, height);
    b->bytes_per_pixel = 4;
    b->attached = 1;
    return JNI_TRUE;
}
CJ(jboolean, CImageBuffer_1DetachAndroidBitmap)(JNIEnv *env, jclass cls, jlong p, jobject p_) {
    if (!p || !PTR(ImageBuffer, p)->attached) return JNI_FALSE;
    PTR(ImageBuffer, p)->attached = 0;
    return JNI_TRUE;
}
CJ(jboolean, CImageBuffer_1CreateBuffer)(JNIEnv *env, jclass cls, jlong p, jobject p_, jlong width, jlong height, jlong bytes_per_pixel) {
    if (!p || width <= 0 || height <= 0 || bytes_per_pixel <= 0) return JNI_FALSE;
    ImageBuffer *b = PTR(ImageBuffer, p);
    b->width = width;
    b->height = height;
    b->bytes_per_pixel = bytes_per_pixel;
    return JNI_TRUE;
}
CJ(jboolean, CImageBuffer_1SwapColorChannel_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong p, jobject p_) {
    return p && PTR(ImageBuffer, p)->width > 0;
}
/* Succeeds for two buffers of one size; the pixels are copied on the Java side. */
CJ(jboolean, CImageBuffer_1SwapColorChannel_1_1SWIG_12)(JNIEnv *env, jclass cls, jlong s, jobject s_, jlong d, jobject d_) {
    if (!s || !d) return JNI_FALSE;
    ImageBuffer *src = PTR(ImageBuffer, s), *dst = PTR(ImageBuffer, d);
    if (src->width <= 0 || src->width != dst->width || src->height != dst->height) return JNI_FALSE;
    dst->format = src->format;
    return JNI_TRUE;
}
