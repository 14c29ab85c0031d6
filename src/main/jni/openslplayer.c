/*
 * openslplayer.c - the native library "openslplayer" behind
 * flm.b4a.openslplayer.OpenSLSoundPlayer (plain C, JDK jni.h).
 *
 * What is real: the player (MaxStreams stream slots, channel count), reading a
 * sound from a file descriptor with pread, parsing RIFF/WAVE (PCM "fmt " and
 * "data" chunks), keeping the PCM data, sound and stream ids, stop and release.
 *
 * Stand-in: the speaker (the OpenSL ES output) is a device that isn't rebuilt
 * here. A started stream is kept as playing with its gains; its samples are not
 * sent to any device, so a stream plays until it is stopped or released.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

typedef struct {
    int id;                 /* 0: free slot */
    int channels, rate, bits;
    unsigned char *pcm;
    uint32_t size;
} Sound;

typedef struct {
    int id;                 /* 0: free slot */
    int sound;
    float left, right;      /* gains from volume and stereo position */
} Stream;

static Sound *sounds;
static int soundCount, nextSoundId = 1;
static Stream *streams;
static int maxStreams, numChannels, nextStreamId = 1;

static uint32_t le32(const unsigned char *p) {
    return p[0] | p[1] << 8 | p[2] << 16 | (uint32_t)p[3] << 24;
}
static uint16_t le16(const unsigned char *p) { return p[0] | p[1] << 8; }

static Sound *findSound(int id) {
    for (int i = 0; id > 0 && i < soundCount; i++)
        if (sounds[i].id == id) return &sounds[i];
    return NULL;
}

/* Parses a RIFF/WAVE buffer into s; the PCM data is copied. 0 when not a PCM WAV. */
static int parseWav(const unsigned char *b, uint32_t len, Sound *s) {
    const unsigned char *data = NULL;
    uint32_t dataSize = 0, pos = 12;
    int haveFmt = 0;
    if (len < 12 || memcmp(b, "RIFF", 4) || memcmp(b + 8, "WAVE", 4)) return 0;
    while (pos + 8 <= len) {
        uint32_t size = le32(b + pos + 4), body = pos + 8;
        if (size > len - body) size = len - body;      /* truncated chunk */
        if (!memcmp(b + pos, "fmt ", 4) && size >= 16) {
            if (le16(b + body) != 1) return 0;         /* 1 = PCM */
            s->channels = le16(b + body + 2);
            s->rate = (int)le32(b + body + 4);
            s->bits = le16(b + body + 14);
            haveFmt = 1;
        } else if (!memcmp(b + pos, "data", 4)) {
            data = b + body;
            dataSize = size;
        }
        pos = body + size + (size & 1);                /* chunks are word aligned */
    }
    if (!haveFmt || !data || s->channels < 1 || s->channels > 2 || s->rate <= 0
        || (s->bits != 8 && s->bits != 16 && s->bits != 24 && s->bits != 32)) return 0;
    s->pcm = malloc(dataSize ? dataSize : 1);
    if (!s->pcm) return 0;
    memcpy(s->pcm, data, dataSize);
    s->size = dataSize;
    return 1;
}

JNIEXPORT void JNICALL Java_flm_b4a_openslplayer_OpenSLSoundPlayer_createEngine(
        JNIEnv *env, jclass cls, jint max, jint channels) {
    free(streams);
    maxStreams = max > 0 ? max : 0;
    numChannels = channels == 2 ? 2 : 1;
    streams = maxStreams ? calloc(maxStreams, sizeof(Stream)) : NULL;
    if (!streams) maxStreams = 0;
}

JNIEXPORT jint JNICALL Java_flm_b4a_openslplayer_OpenSLSoundPlayer_load(
        JNIEnv *env, jclass cls, jobject fdObj, jint offset, jint length) {
    Sound s = {0};
    unsigned char *buf;
    ssize_t got = 0, n = 0;
    jfieldID fdField;
    if (!fdObj || offset < 0 || length <= 0) return 0;
    fdField = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, fdObj), "fd", "I");
    if (!fdField) { (*env)->ExceptionClear(env); return 0; }
    int fd = (*env)->GetIntField(env, fdObj, fdField);
    if (fd < 0 || !(buf = malloc(length))) return 0;
    while (got < length && (n = pread(fd, buf + got, length - got, (off_t)offset + got)) > 0)
        got += n;
    int ok = got == length && parseWav(buf, (uint32_t)length, &s);
    free(buf);
    if (!ok) return 0;
    Sound *grown = realloc(sounds, (soundCount + 1) * sizeof(Sound));
    if (!grown) { free(s.pcm); return 0; }
    sounds = grown;
    s.id = nextSoundId++;
    sounds[soundCount++] = s;
    return s.id;
}

JNIEXPORT jint JNICALL Java_flm_b4a_openslplayer_OpenSLSoundPlayer_nativePlay(
        JNIEnv *env, jclass cls, jint soundId, jfloat volume, jfloat position) {
    if (!findSound(soundId)) return 0;
    for (int i = 0; i < maxStreams; i++) {
        if (streams[i].id) continue;
        float pan = position / 1000.0f;               /* -1 left .. +1 right */
        streams[i].sound = soundId;
        streams[i].left = numChannels == 2 && pan > 0 ? volume * (1 - pan) : volume;
        streams[i].right = numChannels == 2 && pan < 0 ? volume * (1 + pan) : volume;
        streams[i].id = nextStreamId++;
        return streams[i].id;
    }
    return 0;                                         /* no engine or all busy */
}

JNIEXPORT void JNICALL Java_flm_b4a_openslplayer_OpenSLSoundPlayer_nativeStop(
        JNIEnv *env, jclass cls, jint soundId) {
    for (int i = 0; i < maxStreams; i++)
        if (streams[i].id && streams[i].sound == soundId) streams[i].id = 0;
}

JNIEXPORT void JNICALL Java_flm_b4a_openslplayer_OpenSLSoundPlayer_nativeStopAll(
        JNIEnv *env, jclass cls) {
    for (int i = 0; i < maxStreams; i++) streams[i].id = 0;
}

/* Frees all sounds and the engine's streams; Initialize again before playing. */
JNIEXPORT void JNICALL Java_flm_b4a_openslplayer_OpenSLSoundPlayer_nativeRelease(
        JNIEnv *env, jclass cls) {
    for (int i = 0; i < soundCount; i++) free(sounds[i].pcm);
    free(sounds);
    sounds = NULL;
    soundCount = 0;
    free(streams);
    streams = NULL;
    maxStreams = 0;
}
