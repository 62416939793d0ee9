// Stand-in for the Baidu map SDK's MapPoi, which no registry serves: the stand-in map has no points of interest.
package com.baidu.mapapi.map;

public class MapPoi {
}
