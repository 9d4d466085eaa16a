package com.belretro.tools.commons.util.xml;

/**
 * 解析器.
 * <p>
 * 用于将<code>source</code>解析成中间格式<code>R</code>
 * </p>
 */
public interface Parser<S, R> {
    /**
     * 解析
     *
     * @param source 待解析的数据.
     * @return 解析后的数据.
     */
    R parser(S source);
}
