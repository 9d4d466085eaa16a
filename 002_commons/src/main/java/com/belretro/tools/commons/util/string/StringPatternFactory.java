/*
 * Caches compiled regex Patterns keyed by pattern text plus flags, so repeated compile calls with
 * the same pair return the same Pattern instance. A Guava LoadingCache calls PatternCacheLoader on
 * a miss and drops entries not read for one day.
 */
package com.belretro.tools.commons.util.string;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import lombok.Builder;
import lombok.Data;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * 缓存编译好的Pattern, 相同的正则表达式和flag复用同一个Pattern
 */
public class StringPatternFactory {
    private static final LoadingCache<PatternInfo, Pattern> PATTERN_CACHE = CacheBuilder.newBuilder()
            .expireAfterAccess(1, TimeUnit.DAYS)
            .build(new PatternCacheLoader());

    public static Pattern compile(String pattern) {
        // A flag value of 0 means no Pattern flags, so this shares cache entries with
        // compile(pattern, 0).
        return compile(pattern, 0);
    }

    public static Pattern compile(String pattern, int flag) {
        PatternInfo patternInfo = PatternInfo.builder().flag(flag).pattern(pattern).build();
        // An invalid regex surfaces as Guava's UncheckedExecutionException wrapping the
        // PatternSyntaxException, and the failed load is not cached.
        return PATTERN_CACHE.getUnchecked(patternInfo);
    }

    @Builder
    @Data
    private static class PatternInfo {
        private String pattern;
        private int flag;
    }

    private static class PatternCacheLoader extends CacheLoader<PatternInfo, Pattern> {
        @SuppressWarnings("NullableProblems")
        @Override
        public Pattern load(PatternInfo patternInfo) {
            return Pattern.compile(patternInfo.getPattern(), patternInfo.getFlag());
        }
    }
}
