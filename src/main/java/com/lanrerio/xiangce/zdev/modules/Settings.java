package com.lanrerio.xiangce.zdev.modules;

/**
 * 预设置
 */
public class Settings {
}
