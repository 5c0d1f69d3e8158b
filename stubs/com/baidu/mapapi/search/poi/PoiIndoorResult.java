/* Stand-in for the outside map service SDK (baidu): the result of an indoor POI search. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
