package com.solmero.lender.data.repository;

/**
 * Define the data fetching work for repositories.
 * 数据存贮的抽象定义
 */
public abstract class Repository {
}
