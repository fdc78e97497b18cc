package com.solmero.lender.repository;

import com.solmero.lender.Utils;

/**
 * <pre>
 * 定义 Repository 各种属性
 */
public interface RepositoryStup {
    /**
     * 配置实现 Repository 的实现类的类名模板:
     * 格式为: %1$s[Repository]
     */
    String REPOSITORY_NAME_TEMPLATE = "%1$sRepository";

    /**
     * Same package expression as RepositoryManagerStub.PACKAGE_NAME, so generated repositories sit
     * next to the generated RepositoryManager.
     */
    String PACKAGE_NAME = String.format("%s.data.repository", Utils.getPackageName());
}
