package com.ixrera.util;

/**
 * 日志工具;目前只作为字段类型出现,没有成员被调用。
 */
public class Logcat {
}
