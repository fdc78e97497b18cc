package com.solmero.android.datasource.http;

import java.io.Serializable;

/**
 * 实体标记接口. Retrofit 解析出的数据实体都实现它, 因此都可放入 TarotEntity.
 */
public interface Entity extends Serializable {
}
