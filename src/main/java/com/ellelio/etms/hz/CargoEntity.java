package com.ellelio.etms.hz;

/**
 * OrderEntity 的 "cargos" 中的一项;界面不读取其中的字段。
 */
public class CargoEntity {
}
