package com.solmero.lender.domain.repository;

import com.solmero.lender.Utils;

/**
 * 定义自动生成的 RepositoryManager 的包名和类名.
 */
public interface RepositoryManagerStub {
    /**
     * 指定自动生成的 RepositoryManager 类包名
     */
    String PACKAGE_NAME = String.format("%s.data.repository", Utils.getPackageName());

    /**
     * 指定自动生成的 RepositoryManager 类名称
     */
    String CLASS_NAME = "RepositoryManager";
}
