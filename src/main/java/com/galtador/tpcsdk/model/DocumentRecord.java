/*
 * Holds a record's descriptive strings, two string arrays and a RecordStore reference behind
 * setters and getters, and each accessor also advances the static ints stateCounter and stateWord.
 * Each update reads one of the pair, adds fixed constants through equivalent bitwise forms and
 * stores the sum modulo 128, so what a call sees depends on every earlier accessor call on any
 * instance. The url, comment and description setters and the layout, region, summary, alias and
 * entries getters check the parity they compute, and throw instead of returning when it does not
 * match.
 */
package com.galtador.tpcsdk.model;

public class DocumentRecord {

    private String url,name,type,path,host,format,code,alias,version,source,layout,region,comment,label,owner;
    private String description,token,summary,title;
    // Shared counters stepped by every accessor; an odd or even result on some paths ends in a NullPointerException.
    private static int stateCounter = 1;
    /**
     * Both start at 1 and 0, and each update adds positive constants to a value in 0 to 127 before
     * reducing modulo 128, so both stay in that range, no sum overflows and the reduction keeps
     * parity.
     */
    private static int stateWord = 0;
    private String[] tags,entries;
    private RecordStore store;

    /**
     * (a ^ b) + ((a & b) << 1) equals a + b, so stateCounter becomes stateWord + 39. The call
     * returns only if that sum is odd, meaning stateWord was even. url is stored before the check,
     * so a throwing call still keeps the new value. Example: from stateWord 0 the sum is 39, and
     * stateWord then becomes 39 + 49 = 88.
     */
    public void setUrl(String url) {
        int stateWordDup = stateWord;
        int i = stateWordDup & ~39 | ~stateWordDup & 39;
        int i1 = (stateWordDup & 39) << 1;
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        int i3 = i2 % 128;
        stateCounter = i3;
        int i4 = i2 % 2 == 0 ? 1 : 0;
        this.url = url;
        if (i4 == 0) {
            int i5 = i3 & 49;
            int i6 = i3 ^ 49 | i5;
            int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
            stateWord = i7 % 128;
            int i8 = i7 % 2;
            return;
        }
        throw null;
    }

    /**
     * Both stores go to stateWord from the entry stateCounter, first + 23, then + 71, which
     * remains.
     */
    public void setTitle(String title) {
        int stateCounterDup = stateCounter;
        int i = stateCounterDup + 24 - 1;
        stateWord = i % 128;
        int i1 = i % 2;
        this.title = title;
        int i2 = stateCounterDup & 71;
        int i3 = ((stateCounterDup | 71) & ~i2) - ~-(-(i2 << 1)) - 1;
        stateWord = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * stateWord becomes stateCounter + 109 and stateCounter one more, modulo 128; from 39 that
     * gives 20 and 21.
     */
    public void setName(String name) {
        int i = stateCounter + 111 - 1 + 0 - 1;
        int i1 = i % 128;
        stateWord = i1;
        int i2 = i % 2;
        this.name = name;
        int i3 = (i1 ^ 1) + ((i1 & 1) << 1);
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * stateWord ends as stateCounter + 85, replacing the + 67 stored first.
     */
    public void setType(String type) {
        int stateCounterDup = stateCounter;
        int i = stateCounterDup & 67;
        int i1 = -(-(stateCounterDup ^ 67 | i));
        int i2 = (i ^ i1) + ((i & i1) << 1);
        stateWord = i2 % 128;
        int i3 = i2 % 2;
        this.type = type;
        int i4 = (stateCounterDup & ~85 | ~stateCounterDup & 85) - ~((stateCounterDup & 85) << 1) - 1;
        stateWord = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * stateCounter becomes stateWord + 89 and stateWord that plus 109; from stateWord 88 these are
     * 49 and 30.
     */
    public String getType() {
        int stateWordDup = stateWord;
        int i = stateWordDup & 89;
        int i1 = ((stateWordDup ^ 89 | i) << 1) - ((stateWordDup | 89) & ~i);
        int i2 = i1 % 128;
        stateCounter = i2;
        int i3 = i1 % 2;
        String type = this.type;
        int i4 = (i2 & 109) + (i2 | 109);
        stateWord = i4 % 128;
        int i5 = i4 % 2;
        return type;
    }

    /**
     * stateWord takes stateCounter + 23, and stateCounter takes that plus 77, each modulo 128.
     */
    public void setPath(String path) {
        int stateCounterDup = stateCounter;
        int i = stateCounterDup ^ 23;
        int i1 = (stateCounterDup & 23) << 1;
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        int i3 = i2 % 128;
        stateWord = i3;
        int i4 = i2 % 2;
        this.path = path;
        i3 += 78;
        int i5 = i3 - 1;
        stateCounter = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * (x | 53) * 2 - (x ^ 53) equals x + 53, so stateWord becomes stateCounter + 83 and
     * stateCounter that plus 53.
     */
    public void setHost(String host) {
        int stateCounterDup = stateCounter;
        int i = (stateCounterDup & ~83 | ~stateCounterDup & 83) + ((stateCounterDup & 83) << 1);
        int i1 = i % 128;
        stateWord = i1;
        int i2 = i % 2;
        this.host = host;
        int i3 = i1 | 53;
        int i4 = i3 << 1;
        int i5 = -(i3 & ~(i1 & 53));
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        stateCounter = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * (i & ~0) + (i | -1) is i - 1, giving stateWord + 61, which is at once replaced by stateWord
     * + 63.
     */
    public void setFormat(String format) {
        int stateWordDup = stateWord;
        int i = stateWordDup + 63 - 1;
        int i1 = (i & ~0) + (i | 0xffffffff);
        stateCounter = i1 % 128;
        int i2 = i1 % 2;
        this.format = format;
        int i3 = ((stateWordDup | 63) << 1) - (stateWordDup ^ 63);
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * stateCounter becomes stateWord + 107 and stateWord that plus 103.
     */
    public void setCode(String code) {
        int stateWordDup = stateWord;
        int i = stateWordDup & 107;
        int i1 = ((stateWordDup | 107) & ~i) + (i << 1);
        int i2 = stateCounter = i1 % 128;
        int i3 = i1 % 2;
        this.code = code;
        int i4 = i2 + 104 - 1;
        stateWord = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * stateCounter ends as stateWord + 11, replacing stateWord + 67.
     */
    public void setAlias(String alias) {
        int stateWordDup = stateWord;
        int i = stateWordDup & 67;
        int i1 = ~i & (stateWordDup | 67);
        int i2 = i << 1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
        this.alias = alias;
        int i5 = (stateWordDup & 12) + (stateWordDup | 12) - 1;
        stateCounter = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * ~-x is x - 1, so the second store reduces to stateCounter + 1 and replaces the + 13.
     */
    public void setVersion(String version) {
        int stateCounterDup = stateCounter;
        int i = ((stateCounterDup ^ 13 | stateCounterDup & 13) << 1) - (stateCounterDup & ~13 | ~stateCounterDup & 13);
        stateWord = i % 128;
        int i1 = i % 2;
        this.version = version;
        int i2 = stateCounterDup ^ 1;
        int i3 = ((stateCounterDup & 1 | i2) << 1) - ~-i2 - 1;
        stateWord = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Only stateWord changes, to stateCounter + 93.
     */
    public void setSource(String source) {
        int i = stateCounter + 94 - 1;
        stateWord = i % 128;
        int i1 = i % 2;
        this.source = source;
    }

    /**
     * ~x + 2x is x - 1, so stateWord ends as stateCounter + 101.
     */
    public void setLayout(String layout) {
        int stateCounterDup = stateCounter;
        int i = (stateCounterDup & ~17 | ~stateCounterDup & 17) - ~((stateCounterDup & 17) << 1) - 1;
        stateWord = i % 128;
        int i1 = i % 2;
        this.layout = layout;
        int i2 = stateCounterDup + 103 - 1;
        int i3 = ~i2 + ((i2 & ~0) << 1);
        stateWord = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * a - ~b - 1 is a + b, so stateWord becomes stateCounter + 109.
     */
    public void setRegion(String region) {
        int stateCounterDup = stateCounter;
        int i = (stateCounterDup & 109) - ~-(-(stateCounterDup | 109)) - 1;
        stateWord = i % 128;
        int i1 = i % 2;
        this.region = region;
    }

    /**
     * ((i | -1) << 1) - ~i reduces to i - 1, so stateWord becomes stateCounter + 95. The call
     * returns when that is even, meaning stateCounter was odd, and throws when stateCounter was
     * even. comment is stored before the check either way. From stateCounter 1 the sum is 96 and
     * the call returns.
     */
    public void setComment(String comment) {
        int i = stateCounter + 97 - 1;
        int i1 = ((i | 0xffffffff) << 1) - ~i;
        stateWord = i1 % 128;
        int i2 = i1 % 2;
        this.comment = comment;
        if (i2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * stateCounter ends as stateWord + 89, replacing stateWord + 103.
     */
    public void setLabel(String label) {
        int stateWordDup = stateWord;
        int i = stateWordDup + 104 - 1;
        stateCounter = i % 128;
        int i1 = i % 2;
        this.label = label;
        stateWordDup += 90;
        int i2 = stateWordDup - 1;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * stateWord ends as stateCounter + 27 after briefly holding + 49.
     */
    public void setOwner(String owner) {
        int stateCounterDup = stateCounter;
        int i = stateCounterDup & 49;
        int i1 = i - ~(stateCounterDup ^ 49 | i) - 1;
        stateWord = i1 % 128;
        int i2 = i1 % 2;
        this.owner = owner;
        int i3 = stateCounterDup & 27;
        int i4 = ((stateCounterDup ^ 27 | i3) << 1) - ((stateCounterDup | 27) & ~i3);
        stateWord = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * The second sum, stateWord + 111, replaces the first in stateCounter and decides the outcome.
     * An even stateWord returns normally; an odd one throws after description is already stored.
     * Example: stateWord 30 gives 141, so stateCounter is 13 and the call returns.
     */
    public void setDescription(String description) {
        int stateWordDup = stateWord;
        int i = (stateWordDup & 117) + (stateWordDup | 117);
        stateCounter = i % 128;
        int i1 = i % 2;
        this.description = description;
        int i2 = stateWordDup & 111;
        int i3 = (stateWordDup | 111) & ~i2;
        int i4 = -(-(i2 << 1));
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        stateCounter = i5 % 128;
        if (i5 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * stateWord becomes stateCounter + 71 and stateCounter that plus 73, a net move of 144, that
     * is 16 modulo 128.
     */
    public void setToken(String token) {
        int i1 = stateCounter + 71;
        int i2 = i1 % 128;
        stateWord = i2;
        int i3 = i1 % 2;
        this.token = token;
        int i4 = (i2 ^ 73) + ((i2 & 73) << 1);
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * stateWord becomes stateCounter + 81, then stateCounter that plus 67.
     */
    public void setSummary(String summary) {
        int stateCounterDup = stateCounter;
        int i = (stateCounterDup & 81) + (stateCounterDup | 81);
        int i1 = i % 128;
        stateWord = i1;
        int i2 = i % 2;
        this.summary = summary;
        int i3 = i1 & 67;
        int i4 = (i1 | 67) & ~i3;
        int i5 = i3 << 1;
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        stateCounter = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * stateWord gets stateCounter + 47 and stateCounter that plus 119, a net move of 38 modulo
     * 128.
     */
    public void setEntries(String[] entries) {
        int stateCounterDup = stateCounter;
        int i = (stateCounterDup & 47) + (stateCounterDup | 47);
        int i1 = i % 128;
        stateWord = i1;
        int i2 = i % 2;
        this.entries = entries;
        int i3 = i1 & 119;
        int i4 = i1 | 119;
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        stateCounter = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * + 4 + 0 - 1 nets 3, so stateCounter becomes stateWord + 3 and stateWord that plus 77.
     */
    public void setTags(String[] tags) {
        int stateWordDup = stateWord;
        int i = (stateWordDup ^ 4) + ((stateWordDup & 4) << 1) + 0 - 1;
        int i1 = i % 128;
        stateCounter = i1;
        int i2 = i % 2;
        this.tags = tags;
        int i3 = ((i1 | 77) << 1) - (~i1 & 77 | i1 & ~77);
        stateWord = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Both stores go to stateWord, ending at stateCounter + 125; stateCounter is not written.
     */
    public void setStore(RecordStore store) {
        int stateCounterDup = stateCounter;
        int i = (stateCounterDup ^ 52) + ((stateCounterDup & 52) << 1) + 0 - 1;
        stateWord = i % 128;
        int i1 = i % 2;
        this.store = store;
        int i2 = (stateCounterDup ^ 126) + ((stateCounterDup & 126) << 1) + 0 - 1;
        stateWord = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Only stateCounter changes, to stateWord + 71.
     */
    public String getUrl() {
        int stateWordDup = stateWord;
        int i = ((stateWordDup ^ 71 | stateWordDup & 71) << 1) - (~stateWordDup & 71 | stateWordDup & ~71);
        stateCounter = i % 128;
        int i1 = i % 2;
        return url;
    }

    /**
     * stateWord ends as stateCounter + 107, replacing + 89.
     */
    public String getName() {
        int stateCounterDup = stateCounter;
        int i = stateCounterDup & ~89 | ~stateCounterDup & 89;
        int i1 = -(-((stateCounterDup & 89) << 1));
        int i2 = (i & i1) + (i | i1);
        stateWord = i2 % 128;
        int i3 = i2 % 2;
        String name = this.name;
        int i4 = stateCounterDup ^ 107;
        int i5 = -(-((stateCounterDup & 107) << 1));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        stateWord = i6 % 128;
        int i7 = i6 % 2;
        return name;
    }

    /**
     * ~i + 2i is i - 1, so the first store is stateCounter + 45; stateWord keeps the later + 99.
     */
    public String getToken() {
        int stateCounterDup = stateCounter;
        int i = (stateCounterDup ^ 46) + ((stateCounterDup & 46) << 1);
        int i1 = ~i + ((i & ~0) << 1);
        stateWord = i1 % 128;
        int i2 = i1 % 2;
        String token = this.token;
        int i3 = ((stateCounterDup | 99) << 1) - ~-(~stateCounterDup & 99 | stateCounterDup & ~99) - 1;
        stateWord = i3 % 128;
        int i4 = i3 % 2;
        return token;
    }

    /**
     * stateCounter becomes stateWord + 43 and stateWord that plus 73.
     */
    public String getPath() {
        int stateWordDup = stateWord;
        int i = stateWordDup & 43;
        int i1 = -(-(stateWordDup ^ 43 | i));
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        int i3 = i2 % 128;
        stateCounter = i3;
        int i4 = i2 % 2;
        String path = this.path;
        int i5 = i3 & 73;
        int i6 = i3 | 73;
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
        stateWord = i7 % 128;
        int i8 = i7 % 2;
        return path;
    }

    /**
     * stateWord becomes stateCounter + 85, since the or-with-minus-one form subtracts one. layout
     * is returned only if that is even, so an even stateCounter throws. Example: stateCounter 21
     * gives 106 and a normal return.
     */
    public String getLayout() {
        int i = stateCounter + 86;
        int i1 = ((i | 0xffffffff) << 1) - ~i;
        stateWord = i1 % 128;
        if (i1 % 2 == 0) {
            return layout;
        }
        throw null;
    }

    /**
     * Returns only when stateCounter + 49 is even, meaning stateCounter was odd, and then sets
     * stateCounter to that stored value plus 35. An even stateCounter throws after stateWord has
     * changed. Example: stateCounter 1 gives stateWord 50 and stateCounter 85.
     */
    public String getRegion() {
        int stateCounterDup = stateCounter;
        int i = (stateCounterDup ^ 49) + ((stateCounterDup & 49) << 1);
        int i1 = i % 128;
        stateWord = i1;
        if (i % 2 == 0) {
            String region = this.region;
            int i2 = ((i1 | 35) << 1) - (i1 ^ 35);
            stateCounter = i2 % 128;
            int i3 = i2 % 2;
            return region;
        }
        throw null;
    }

    /**
     * Each shifted form adds 72 and the next step subtracts one, so stateWord becomes stateCounter
     * + 71 and stateCounter that plus 71.
     */
    public String getComment() {
        int stateCounterDup = stateCounter;
        int i = ((stateCounterDup | 72) << 1) - (stateCounterDup ^ 72);
        int i1 = ~i + ((i & ~0) << 1);
        int i2 = i1 % 128;
        stateWord = i2;
        int i3 = i1 % 2;
        String comment = this.comment;
        int i4 = ((i2 | 72) << 1) - (i2 ^ 72);
        int i5 = ((i4 | 0xffffffff) << 1) - ~i4;
        stateCounter = i5 % 128;
        int i6 = i5 % 2;
        return comment;
    }

    /**
     * stateWord ends as stateCounter + 5, replacing + 59.
     */
    public String getLabel() {
        int stateCounterDup = stateCounter;
        int i = stateCounterDup + 60 - 1;
        stateWord = i % 128;
        int i1 = i % 2;
        String label = this.label;
        int i2 = (stateCounterDup & ~5 | ~stateCounterDup & 5) - ~-(-((stateCounterDup & 5) << 1)) - 1;
        stateWord = i2 % 128;
        int i3 = i2 % 2;
        return label;
    }

    /**
     * stateCounter becomes stateWord + 111 and stateWord that plus 113.
     */
    public String getOwner() {
        int stateWordDup = stateWord;
        int i = stateWordDup & 111;
        int i1 = (stateWordDup | 111) & ~i;
        int i2 = -(-(i << 1));
        int i3 = (i1 & i2) + (i1 | i2);
        int i4 = i3 % 128;
        stateCounter = i4;
        int i5 = i3 % 2;
        String owner = this.owner;
        int i6 = i4 ^ 113;
        int i7 = (i4 & 113) << 1;
        int i8 = (i6 & i7) + (i7 | i6);
        stateWord = i8 % 128;
        int i9 = i8 % 2;
        return owner;
    }

    /**
     * stateCounter becomes stateWord + 19. (x & 31) + (x | 31) is x + 31, and that is stored in
     * stateWord.
     */
    public String getDescription() {
        int i = stateWord + 19;
        int i1 = i % 128;
        stateCounter = i1;
        int i2 = i % 2;
        String description = this.description;
        int i3 = i1 & 31;
        int i4 = i3 + (i1 ^ 31 | i3);
        stateWord = i4 % 128;
        int i5 = i4 % 2;
        return description;
    }

    /**
     * stateCounter becomes stateWord + 29. summary is returned only when that is odd, meaning
     * stateWord was even, and then stateWord becomes stateCounter + 85. An odd stateWord throws
     * with stateCounter already moved. Example: stateWord 30 gives stateCounter 59 and stateWord
     * 16.
     */
    public String getSummary() {
        int stateWordDup = stateWord;
        int i = (stateWordDup ^ 30) + ((stateWordDup & 30) << 1) - 1;
        int i1 = i % 128;
        stateCounter = i1;
        if (i % 2 != 0) {
            String summary = this.summary;
            int i2 = ((i1 | 86) << 1) - (i1 ^ 86);
            int i3 = ~i2 + ((i2 & ~0) << 1);
            stateWord = i3 % 128;
            int i4 = i3 % 2;
            return summary;
        }
        throw null;
    }

    /**
     * stateWord becomes stateCounter + 21 and stateCounter that plus 3.
     */
    public String getHost() {
        int stateCounterDup = stateCounter;
        int i = stateCounterDup & ~21 | ~stateCounterDup & 21;
        int i1 = -(-((stateCounterDup & 21) << 1));
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        int i3 = i2 % 128;
        stateWord = i3;
        int i4 = i2 % 2;
        String host = this.host;
        int i5 = i3 ^ 3;
        int i6 = (i3 & 3) << 1;
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        stateCounter = i7 % 128;
        int i8 = i7 % 2;
        return host;
    }

    /**
     * Only stateWord changes, to stateCounter + 35.
     */
    public RecordStore getStore() {
        int stateCounterDup = stateCounter;
        int i = (stateCounterDup ^ 35) - ~((stateCounterDup & 35) << 1) - 1;
        stateWord = i % 128;
        int i1 = i % 2;
        return store;
    }

    /**
     * stateWord ends as stateCounter + 7, replacing + 107.
     */
    public String getFormat() {
        int stateCounterDup = stateCounter;
        int i = stateCounterDup & 107;
        int i1 = stateCounterDup ^ 107 | i;
        int i2 = (i ^ i1) + ((i & i1) << 1);
        stateWord = i2 % 128;
        int i3 = i2 % 2;
        String format = this.format;
        int i4 = stateCounterDup & 7;
        int i5 = ((stateCounterDup | 7) & ~i4) - ~(i4 << 1) - 1;
        stateWord = i5 % 128;
        int i6 = i5 % 2;
        return format;
    }

    /**
     * stateWord becomes stateCounter + 111 and stateCounter that plus 83, a net move of 66 modulo
     * 128.
     */
    public String getTitle() {
        int i = stateCounter + 111;
        int i1 = stateWord = i % 128;
        int i2 = i % 2;
        String title = this.title;
        int i3 = i1 + 84 - 1;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
        return title;
    }

    /**
     * stateWord becomes stateCounter + 43. Adding 124 and then subtracting one through ~x + 2x
     * leaves stateCounter at that plus 123.
     */
    public String getCode() {
        int stateCounterDup = stateCounter;
        int i = stateCounterDup & 43;
        int i1 = i - ~-(-(stateCounterDup ^ 43 | i)) - 1;
        int i2 = i1 % 128;
        stateWord = i2;
        int i3 = i1 % 2;
        String code = this.code;
        i2 += 124;
        int i4 = ~i2 + ((i2 & ~0) << 1);
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
        return code;
    }

    /**
     * stateCounter becomes stateWord + 111 and stateWord that plus 121. Both added values are odd,
     * so the final stateWord is even, and alias is returned, exactly when the entry stateWord was
     * even. Otherwise the call throws after both counters have changed. Example: stateWord 16
     * gives 127, then 120, and the call returns.
     */
    public String getAlias() {
        int stateWordDup = stateWord;
        int i = stateWordDup ^ 111;
        int i1 = ((stateWordDup & 111 | i) << 1) - i;
        int i2 = i1 % 128;
        stateCounter = i2;
        int i3 = i1 % 2;
        String alias = this.alias;
        int i4 = (i2 ^ 121 | i2 & 121) << 1;
        int i5 = -(~i2 & 121 | i2 & ~121);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        stateWord = i6 % 128;
        if (i6 % 2 == 0) {
            return alias;
        }
        throw null;
    }

    /**
     * stateWord becomes stateCounter + 105 and stateCounter that plus 21.
     */
    public String getVersion() {
        int i = stateCounter + 105;
        int i1 = stateWord = i % 128;
        int i2 = i % 2;
        String version = this.version;
        int i3 = i1 + 22;
        int i4 = (i3 & ~0) + (i3 | 0xffffffff);
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
        return version;
    }

    /**
     * stateCounter ends as stateWord + 121, replacing + 111.
     */
    public String getSource() {
        int stateWordDup = stateWord;
        int i = stateWordDup & 111;
        int i1 = i - ~(stateWordDup ^ 111 | i) - 1;
        stateCounter = i1 % 128;
        int i2 = i1 % 2;
        String source = this.source;
        int i3 = (stateWordDup ^ 122) + ((stateWordDup & 122) << 1) - 1;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
        return source;
    }

    /**
     * The sum reduces to stateCounter + 63, stored in stateWord. entries is returned, as the held
     * array reference, only when that sum is even, meaning stateCounter was odd; otherwise the
     * call throws.
     */
    public String[] getEntries() {
        int stateCounterDup = stateCounter;
        int i = stateCounterDup ^ 63;
        int i1 = (stateCounterDup & 63) << 1;
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        stateWord = i2 % 128;
        if (i2 % 2 == 0) {
            return entries;
        }
        throw null;
    }

    /**
     * stateCounter ends as stateWord + 47, replacing + 123.
     */
    public String[] getTags() {
        int stateWordDup = stateWord;
        int i = (stateWordDup ^ 123 | stateWordDup & 123) << 1;
        int i1 = -(stateWordDup & ~123 | ~stateWordDup & 123);
        int i2 = ((i | i1) << 1) - (i ^ i1);
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        String[] tags = this.tags;
        int i4 = stateWordDup & 47;
        int i5 = (stateWordDup | 47) & ~i4;
        int i6 = i4 << 1;
        int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
        stateCounter = i7 % 128;
        int i8 = i7 % 2;
        return tags;
    }
}
