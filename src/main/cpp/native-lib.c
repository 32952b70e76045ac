/*
 * native-lib: the word engine behind com.ixlemex.wordhelper.utils.ScrabbleSolver.
 *
 * Each dictionary is a plain word list in the app's assets, "<dictionary>.txt", one word a line,
 * read through the AssetManager the caller hands in. Results are
 * {totalWords, totalPages, totalPerPage, timeTaken, word, word, ...}.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define SORT_BY_WORD 1
#define SORT_BY_LENGTH 2
#define SORT_BY_SCORE 3
#define SORT_BY_BLANKS 4
#define SORT_ASC 1
#define NO_WORDS "No words found"

typedef struct {
    char *text;
    int length;
    int score;
    int blanks;
} Match;

typedef struct {
    Match *items;
    int count;
    int capacity;
} Matches;

/* Reads the whole asset "<dictionary>.txt", upper-cased; NULL with a Java exception pending on failure. */
static char *readDictionary(JNIEnv *env, jobject assetManager, jstring dictionary) {
    const char *name = (*env)->GetStringUTFChars(env, dictionary, NULL);
    char path[256];
    snprintf(path, sizeof path, "%s.txt", name);
    (*env)->ReleaseStringUTFChars(env, dictionary, name);

    jclass managerClass = (*env)->GetObjectClass(env, assetManager);
    jmethodID open = (*env)->GetMethodID(env, managerClass, "open", "(Ljava/lang/String;)Ljava/io/InputStream;");
    jobject stream = (*env)->CallObjectMethod(env, assetManager, open, (*env)->NewStringUTF(env, path));
    if ((*env)->ExceptionCheck(env)) return NULL;

    jclass streamClass = (*env)->GetObjectClass(env, stream);
    jmethodID read = (*env)->GetMethodID(env, streamClass, "read", "([B)I");
    jmethodID close = (*env)->GetMethodID(env, streamClass, "close", "()V");
    jbyteArray buffer = (*env)->NewByteArray(env, 8192);
    size_t size = 0, capacity = 65536;
    char *text = malloc(capacity);
    for (;;) {
        jint n = (*env)->CallIntMethod(env, stream, read, buffer);
        if ((*env)->ExceptionCheck(env)) {
            free(text);
            return NULL;
        }
        if (n < 0) break;
        if (size + n + 1 > capacity) {
            capacity = (size + n + 1) * 2;
            text = realloc(text, capacity);
        }
        (*env)->GetByteArrayRegion(env, buffer, 0, n, (jbyte *) text + size);
        size += n;
    }
    (*env)->CallVoidMethod(env, stream, close);
    text[size] = '\0';
    for (char *c = text; *c; c++) *c = (char) toupper((unsigned char) *c);
    return text;
}

/* Upper-cased copy of a Java string; null gives "". */
static char *upperString(JNIEnv *env, jstring value) {
    if (value == NULL) return strdup("");
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    for (char *c = copy; *c; c++) *c = (char) toupper((unsigned char) *c);
    return copy;
}

/* Walks the words of a list read by readDictionary. */
#define FOR_EACH_WORD(text, word) \
    for (char *rest, *word = strtok_r(text, "\r\n \t", &rest); word; word = strtok_r(NULL, "\r\n \t", &rest))

/* The dictionary's tile values, A to Z, as the rows show them: Score.getScoreMap(dictionary).values. */
static void readScores(JNIEnv *env, jstring dictionary, jint values[26]) {
    jclass scoreClass = (*env)->FindClass(env, "com/ixlemex/scrabblesolver/models/Score");
    jmethodID getScoreMap = (*env)->GetStaticMethodID(env, scoreClass, "getScoreMap",
            "(Ljava/lang/String;)Lcom/ixlemex/scrabblesolver/models/Score$ScoreMap;");
    jobject scoreMap = (*env)->CallStaticObjectMethod(env, scoreClass, getScoreMap, dictionary);
    jfieldID field = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, scoreMap), "values", "[I");
    (*env)->GetIntArrayRegion(env, (*env)->GetObjectField(env, scoreMap, field), 0, 26, values);
}

/* A blank, in lower case, scores 0. */
static int wordScore(const char *word, const jint *values) {
    int score = 0;
    for (const char *c = word; *c; c++) {
        if (*c >= 'A' && *c <= 'Z') score += values[*c - 'A'];
    }
    return score;
}

static void addMatch(Matches *matches, const char *text) {
    if (matches->count == matches->capacity) {
        matches->capacity = matches->capacity ? matches->capacity * 2 : 64;
        matches->items = realloc(matches->items, matches->capacity * sizeof(Match));
    }
    Match *match = &matches->items[matches->count++];
    match->text = strdup(text);
    match->length = (int) strlen(text);
    match->blanks = 0;
    for (const char *c = text; *c; c++) {
        if (islower((unsigned char) *c)) match->blanks++;
    }
}

/* order is {sortField, sortDirection}. */
static int compareMatches(const void *a, const void *b, void *order) {
    const Match *left = a, *right = b;
    int sortField = ((int *) order)[0], sortDirection = ((int *) order)[1];
    int byKey = 0;
    switch (sortField) {
        case SORT_BY_WORD: byKey = strcasecmp(left->text, right->text); break;
        case SORT_BY_SCORE: byKey = left->score - right->score; break;
        case SORT_BY_BLANKS: byKey = left->blanks - right->blanks; break;
        default: byKey = left->length - right->length; break;
    }
    if (sortDirection != SORT_ASC) byKey = -byKey;
    /* Equal keys keep alphabetical order. */
    return byKey ? byKey : strcasecmp(left->text, right->text);
}

/*
 * Scores the matches with the dictionary's tile values, sorts them and builds
 * {totalWords, totalPages, totalPerPage, timeTaken, words...}, keeping at most maxResults words;
 * with none and noWordsAnswer set, {"No words found"}.
 */
static jobjectArray answer(JNIEnv *env, Matches *matches, jstring dictionary, int maxResults, int field,
                           int direction, clock_t started, int noWordsAnswer) {
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jobjectArray result;
    if (matches->count == 0 && noWordsAnswer) {
        result = (*env)->NewObjectArray(env, 1, stringClass, (*env)->NewStringUTF(env, NO_WORDS));
    } else {
        jint values[26];
        readScores(env, dictionary, values);
        for (int i = 0; i < matches->count; i++) {
            matches->items[i].score = wordScore(matches->items[i].text, values);
        }
        int order[2] = {field, direction};
        qsort_r(matches->items, matches->count, sizeof(Match), compareMatches, order);
        int perPage = maxResults > 0 ? maxResults : matches->count;
        int shown = matches->count < perPage ? matches->count : perPage;
        int pages = perPage > 0 ? (matches->count + perPage - 1) / perPage : 0;
        char figure[32];
        result = (*env)->NewObjectArray(env, 4 + shown, stringClass, NULL);
        snprintf(figure, sizeof figure, "%d", matches->count);
        (*env)->SetObjectArrayElement(env, result, 0, (*env)->NewStringUTF(env, figure));
        snprintf(figure, sizeof figure, "%d", pages);
        (*env)->SetObjectArrayElement(env, result, 1, (*env)->NewStringUTF(env, figure));
        snprintf(figure, sizeof figure, "%d", perPage);
        (*env)->SetObjectArrayElement(env, result, 2, (*env)->NewStringUTF(env, figure));
        snprintf(figure, sizeof figure, "%.3f", (double) (clock() - started) / CLOCKS_PER_SEC);
        (*env)->SetObjectArrayElement(env, result, 3, (*env)->NewStringUTF(env, figure));
        for (int i = 0; i < shown; i++) {
            (*env)->SetObjectArrayElement(env, result, 4 + i, (*env)->NewStringUTF(env, matches->items[i].text));
        }
    }
    for (int i = 0; i < matches->count; i++) free(matches->items[i].text);
    free(matches->items);
    return result;
}

static int startsWith(const char *word, const char *prefix) {
    return strncmp(word, prefix, strlen(prefix)) == 0;
}

static int endsWith(const char *word, const char *suffix) {
    size_t length = strlen(word), suffixLength = strlen(suffix);
    return suffixLength <= length && strcmp(word + length - suffixLength, suffix) == 0;
}

/*
 * Spells word from the letters, each '?' standing for any one letter; writes the word into out
 * with the letters taken by blanks in lower case. 0 when it can't be spelt.
 */
static int spell(const char *word, const char *letters, char *out) {
    int counts[26] = {0}, blanks = 0;
    for (const char *c = letters; *c; c++) {
        if (*c == '?') blanks++;
        else if (*c >= 'A' && *c <= 'Z') counts[*c - 'A']++;
    }
    int i = 0;
    for (const char *c = word; *c; c++, i++) {
        if (*c < 'A' || *c > 'Z') return 0;
        if (counts[*c - 'A'] > 0) {
            counts[*c - 'A']--;
            out[i] = *c;
        } else if (blanks > 0) {
            blanks--;
            out[i] = (char) tolower((unsigned char) *c);
        } else {
            return 0;
        }
    }
    out[i] = '\0';
    return 1;
}

JNIEXPORT jobjectArray JNICALL
Java_com_ixlemex_wordhelper_utils_ScrabbleSolver_solve(JNIEnv *env, jobject self, jobject assetManager,
        jstring dictionary, jstring letters, jstring starts, jstring contains, jstring ends, jint threads,
        jint maxResults, jint sortField, jint sortDirection, jint scoreMode) {
    clock_t started = clock();
    char *text = readDictionary(env, assetManager, dictionary);
    if (text == NULL) return NULL;
    char *pool = upperString(env, letters), *prefix = upperString(env, starts);
    char *middle = upperString(env, contains), *suffix = upperString(env, ends);
    char *spelt = malloc(strlen(text) + 1);
    Matches matches = {0};
    FOR_EACH_WORD(text, word) {
        if (startsWith(word, prefix) && strstr(word, middle) && endsWith(word, suffix)
                && spell(word, pool, spelt)) {
            addMatch(&matches, spelt);
        }
    }
    free(spelt); free(pool); free(prefix); free(middle); free(suffix); free(text);
    return answer(env, &matches, dictionary, maxResults, sortField, sortDirection, started, 0);
}

JNIEXPORT jobjectArray JNICALL
Java_com_ixlemex_wordhelper_utils_ScrabbleSolver_starts(JNIEnv *env, jobject self, jobject assetManager,
        jstring dictionary, jstring prefix, jint threads, jint maxResults, jint sortField,
        jint sortDirection, jint scoreMode) {
    clock_t started = clock();
    char *text = readDictionary(env, assetManager, dictionary);
    if (text == NULL) return NULL;
    char *start = upperString(env, prefix);
    Matches matches = {0};
    FOR_EACH_WORD(text, word) {
        if (startsWith(word, start)) addMatch(&matches, word);
    }
    free(start); free(text);
    return answer(env, &matches, dictionary, maxResults, sortField, sortDirection, started, 1);
}

JNIEXPORT jobjectArray JNICALL
Java_com_ixlemex_wordhelper_utils_ScrabbleSolver_crossword(JNIEnv *env, jobject self, jobject assetManager,
        jstring dictionary, jstring pattern, jint threads, jint maxResults, jint sortField,
        jint sortDirection, jint scoreMode) {
    clock_t started = clock();
    char *text = readDictionary(env, assetManager, dictionary);
    if (text == NULL) return NULL;
    char *shape = upperString(env, pattern);
    size_t length = strlen(shape);
    Matches matches = {0};
    FOR_EACH_WORD(text, word) {
        if (strlen(word) != length) continue;
        size_t i = 0;
        while (i < length && (shape[i] == '?' || shape[i] == word[i])) i++;
        if (i == length) addMatch(&matches, word);
    }
    free(shape); free(text);
    return answer(env, &matches, dictionary, maxResults, sortField, sortDirection, started, 1);
}

JNIEXPORT jint JNICALL
Java_com_ixlemex_wordhelper_utils_ScrabbleSolver_check(JNIEnv *env, jobject self, jobject assetManager,
        jstring dictionary, jstring word) {
    char *text = readDictionary(env, assetManager, dictionary);
    if (text == NULL) return 0;
    char *wanted = upperString(env, word);
    int found = 0;
    FOR_EACH_WORD(text, entry) {
        if (strcmp(entry, wanted) == 0) {
            found = 1;
            break;
        }
    }
    free(wanted); free(text);
    return found;
}
