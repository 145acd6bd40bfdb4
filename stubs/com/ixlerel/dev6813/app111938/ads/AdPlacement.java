// Stand-in for the ad service's placements (see AdLoader): the one placement the viewers name.
package com.ixlerel.dev6813.app111938.ads;

public enum AdPlacement {
    CONTENT
}
